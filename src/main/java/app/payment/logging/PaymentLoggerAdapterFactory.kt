/*
 * Builds PaymentLoggers by wrapping each tagged logger from the external factory in a
 * PaymentLoggerAdapter.
 */
package app.payment.logging

import externallogger.ExternalPaymentLoggerFactory
import logger.PaymentLogger
import logger.PaymentLoggerFactory

internal class PaymentLoggerAdapterFactory(
    private val factory: ExternalPaymentLoggerFactory,
) : PaymentLoggerFactory {
    override fun create(tag: String): PaymentLogger {
        return PaymentLoggerAdapter(factory.create(tag))
    }
}
