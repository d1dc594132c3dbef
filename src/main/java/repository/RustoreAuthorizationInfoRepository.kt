package repository

import storeinfo.VersionInfo

/**
 * The authorization obtained through the RuStore app.
 */
interface RustoreAuthorizationInfoRepository {
    val storage: AuthorizationInfoStorage

    suspend fun update(storeVersion: VersionInfo, sandboxEnabled: Boolean, packageName: String): Any?
}
