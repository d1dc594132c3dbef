package repository

import model.AuthorizationInfo

/**
 * The authorization stored from the web sign-in.
 */
class WebAuthorizationInfoRepository(val storage: AuthorizationInfoStorage) {
    fun getAuthorizationInfo(): AuthorizationInfo? = synchronized(storage) { storage.info }
}
