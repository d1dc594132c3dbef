package exception

import exceptions.SdkException

/**
 * RuStore is installed but offers no review service.
 */
class NotFound : SdkException("RuStore review service not found")
