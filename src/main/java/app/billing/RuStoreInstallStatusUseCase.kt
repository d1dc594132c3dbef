/*
 * Picks an authorization source by whether RuStore is installed and reads its sandbox flag. When
 * RuStore is installed, the RuStore authorization storage is read under a lock on it. Otherwise
 * the web authorization repository supplies the info.
 */
package app.billing

import repository.RuStoreInstallStatusRepository
import repository.RustoreAuthorizationInfoRepository
import repository.WebAuthorizationInfoRepository
import util.InstallChecks

class RuStoreInstallStatusUseCase(
    val installStatusRepository: RuStoreInstallStatusRepository,
    val authorizationInfoRepository: RustoreAuthorizationInfoRepository,
    val webAuthorizationInfoRepository: WebAuthorizationInfoRepository,
) {

    // Returns the sandbox flag of the authorization info that matches the RuStore install status.
    fun isRuStoreInstalled(): Boolean {
        val dataSource = installStatusRepository.dataSource
        val isRuStoreInstalled = InstallChecks.isRuStoreInstalled(dataSource.context)
        // On either branch, a missing info or a null sandboxEnabled falls through to the trailing
        // elvis, so the result is false.
        return if (isRuStoreInstalled) {
            val storage = authorizationInfoRepository.storage
            synchronized(storage) {
                storage.info
            }?.sandboxEnabled
        } else {
            webAuthorizationInfoRepository.getAuthorizationInfo()?.sandboxEnabled
        } ?: false
    }
}
