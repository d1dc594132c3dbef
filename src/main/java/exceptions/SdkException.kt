package exceptions

/**
 * The base of the errors the store SDK code reports.
 */
open class SdkException(message: String) : RuntimeException(message)
