package exception

import exceptions.SdkException

/**
 * The review flow cannot run because RuStore is not installed.
 */
class Unsupported : SdkException("Review flow is not supported without RuStore")
