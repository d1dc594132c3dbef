package externallogger

/**
 * The logger an app may give the billing client; messages are built only if the logger asks.
 */
interface ExternalPaymentLogger {
    fun logError(throwable: Throwable?, message: () -> String)
    fun logWarning(throwable: Throwable?, message: () -> String)
    fun logInfo(throwable: Throwable?, message: () -> String)
    fun logDebug(throwable: Throwable?, message: () -> String)
}
