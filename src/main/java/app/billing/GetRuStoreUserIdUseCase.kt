/*
 * Resolves a user ID by whether RuStore is installed. When it is, the ID comes from the RuStore
 * user ID repository. Otherwise the web authorization info is read while holding a lock on its
 * storage.
 */
package app.billing

import exception.RuStoreNotInstalled
import model.UserId
import repository.RuStoreInstallStatusRepository
import repository.RuStoreUserIdRepository
import repository.WebAuthorizationInfoRepository
import util.InstallChecks

class GetRuStoreUserIdUseCase(
    val installStatusRepository: RuStoreInstallStatusRepository,
    val webAuthorizationInfoRepository: WebAuthorizationInfoRepository,
    val ruStoreUserIdRepository: RuStoreUserIdRepository,
) {

    suspend fun getUserId(): UserId {
        val dataSource = installStatusRepository.dataSource
        val isRuStoreInstalled = InstallChecks.isRuStoreInstalled(dataSource.context)
        if (isRuStoreInstalled) {
            return ruStoreUserIdRepository.getUserId()
        } else {
            val storage = webAuthorizationInfoRepository.storage
            val authorizationInfo = synchronized(storage) {
                storage.info
            }
            // Both a missing authorization info and a null userId end in RuStoreNotInstalled.
            return authorizationInfo?.userId
                ?: throw RuStoreNotInstalled()
        }
    }
}
