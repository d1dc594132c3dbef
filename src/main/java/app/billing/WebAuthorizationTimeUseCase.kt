/*
 * Holds the web authorization repository and a system time repository, and declares no methods.
 */
package app.billing

import repository.SystemTimeRepository
import repository.WebAuthorizationInfoRepository

class WebAuthorizationTimeUseCase(
    val webAuthorizationInfoRepository: WebAuthorizationInfoRepository,
    val systemTimeRepository: SystemTimeRepository,
)
