/*
 * Lets an ExternalPaymentLogger serve as a PaymentLogger, forwarding each log level with the same
 * throwable and message lambda.
 */
package app.payment.logging

import externallogger.ExternalPaymentLogger
import logger.PaymentLogger

internal class PaymentLoggerAdapter(
    private val payment: ExternalPaymentLogger
) : PaymentLogger {
    /**
     * The message lambda is passed on uncalled, so the external logger decides whether it is ever
     * evaluated.
     */
    override fun logError(throwable: Throwable?, message: () -> String) {
        payment.logError(throwable, message)
    }

    override fun logWarning(throwable: Throwable?, message: () -> String) {
        payment.logWarning(throwable, message)
    }

    override fun logInfo(throwable: Throwable?, message: () -> String) {
        payment.logInfo(throwable, message)
    }

    override fun logDebug(throwable: Throwable?, message: () -> String) {
        payment.logDebug(throwable, message)
    }
}
