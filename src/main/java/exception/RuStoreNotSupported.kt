/*
 * An SdkException whose fixed message reports an unsupported RuStore version.
 */
package exception

import exceptions.SdkException

class RuStoreNotSupported : SdkException("RuStore version is not supported")
