/*
 * Fetches the store version first, then passes it with the sandbox flag and package name to the
 * RuStore authorization repository's update, returning update's result.
 */
package app.billing

import repository.RustoreAuthorizationInfoRepository
import repository.StoreVersionRepository

class UpdateRustoreAuthorizationInfoUseCase(
    val storeVersionRepository: StoreVersionRepository,
    val rustoreAuthorizationInfoRepository: RustoreAuthorizationInfoRepository
) {
    suspend operator fun invoke(packageName: String, sandboxEnabled: Boolean): Any? {
        val storeVersion = storeVersionRepository.getStoreVersion()
        return rustoreAuthorizationInfoRepository.update(storeVersion, sandboxEnabled, packageName)
    }
}
