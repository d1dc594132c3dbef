/*
 * A single-method interface, so a lambda can create the billing code's PaymentLogger for a tag.
 */
package logger

fun interface PaymentLoggerFactory {
    fun create(tag: String): PaymentLogger
}
