/*
 * Analytics event named sdkInfo whose fields map sdkName, sdkVersion and sdkType to the
 * constructor values, all fixed at construction.
 */
package app.sdkinfo

import event.BaseAnalyticsEvent

class SdkInfoMetadata(name: String, version: String, type: String) : BaseAnalyticsEvent() {
    private val infoName = "sdkInfo"
    private val infoFields = mapOf(
            "sdkName" to name,
            "sdkVersion" to version,
            "sdkType" to type)

    override fun getName(): String {
        return infoName
    }

    override fun getFields(): Map<String, String> {
        return infoFields
    }

}
