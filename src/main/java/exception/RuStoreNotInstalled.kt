/*
 * An SdkException whose fixed message reports that RuStore is not installed.
 */
package exception

import exceptions.SdkException

class RuStoreNotInstalled : SdkException("RuStore is not installed")
