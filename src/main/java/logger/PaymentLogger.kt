package logger

/**
 * The logger the billing code writes to.
 */
interface PaymentLogger {
    fun logError(throwable: Throwable?, message: () -> String)
    fun logWarning(throwable: Throwable?, message: () -> String)
    fun logInfo(throwable: Throwable?, message: () -> String)
    fun logDebug(throwable: Throwable?, message: () -> String)
}
