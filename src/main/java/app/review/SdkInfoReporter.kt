package app.review

import app.sdkinfo.SdkInfoMetadata
import single.Single

/**
 * Sends the "sdkInfo" event: the SDK's name and version, and the type given in the params.
 */
class SdkInfoReporter(private val service: ReviewServiceLocatorService, private val sdkInfoProvider: SdkInfoProvider) {
    fun report(): Single<Unit> = Single.fromCallable {
        val type = sdkInfoProvider.sdkTypeDataSource.values?.get("sdkType")?.toString() ?: ""
        service.send(SdkInfoMetadata(sdkInfoProvider.sdkNameDataSource.sdkName, sdkInfoProvider.sdkVersionDataSource.sdkVersion, type))
    }
}
