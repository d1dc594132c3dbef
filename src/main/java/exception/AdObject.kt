package exception

import exceptions.SdkException

/**
 * Review service error 1001.
 */
class AdObject : SdkException("Review service error 1001")
