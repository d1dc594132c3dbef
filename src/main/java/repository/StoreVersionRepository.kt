/*
 * Yields a VersionInfo through a suspend call, so only coroutines call it.
 */
package repository

import storeinfo.VersionInfo

interface StoreVersionRepository {
    suspend fun getStoreVersion(): VersionInfo
}
