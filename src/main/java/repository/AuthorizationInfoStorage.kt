package repository

import model.AuthorizationInfo

/**
 * Holds the stored authorization; readers and writers lock on the storage itself.
 */
class AuthorizationInfoStorage {
    var info: AuthorizationInfo? = null
}
