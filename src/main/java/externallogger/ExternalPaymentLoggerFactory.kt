/*
 * A single-method interface, so a lambda can build an ExternalPaymentLogger for each tag.
 */
package externallogger

fun interface ExternalPaymentLoggerFactory {
    fun create(tag: String): ExternalPaymentLogger
}
