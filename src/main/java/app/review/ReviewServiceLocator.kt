/*
 * Keeps one ReviewServiceLocator per process: getInstance creates it under a lock and returns that
 * same instance on every later call. The context and params passed to later calls are ignored.
 * Each dependency is a Lazy built only on first access.
 */
package app.review

import android.content.Context
import appinfo.AppInfoProvider

class ReviewServiceLocator(
    val context: Context,
    val params: Map<String, Any>?
) {
    /**
     * Because the values are lazy, this property can refer to serviceLazy and sdkInfoProviderLazy,
     * which are declared below it, without reading uninitialized fields.
     */
    val sdkInfoReporterLazy = lazy { SdkInfoReporter(serviceLazy.value, sdkInfoProviderLazy.value) }
    val sdkInfoReporter by sdkInfoReporterLazy

    val serviceLazy = lazy { ReviewServiceLocatorService(storageLazy.value, appInfoLazy.value) }
    val storageLazy =lazy { ReviewStorage() }

    val appInfoLazy = lazy { AppInfoProvider.create(context) }
    val sdkInfoProviderLazy = lazy { SdkInfoProvider(SdkNameDataSource(), ParamsMap(params), SdkVersionDataSource()) }

    companion object Provider {

        @Volatile
        var instance: ReviewServiceLocator? = null

        fun getInstance(
            applicationContext: Context,
            params: Map<String, Any>?
        ): ReviewServiceLocator {
            synchronized(this) {
                return instance ?: ReviewServiceLocator(
                    applicationContext,
                    params
                ).also { instance = it }
            }
        }

    }

}
