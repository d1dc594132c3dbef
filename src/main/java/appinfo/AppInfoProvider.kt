package appinfo

import android.content.Context

/**
 * The package of the app the SDK runs in.
 */
class AppInfoProvider(val packageName: String) {
    companion object {
        fun create(context: Context): AppInfoProvider = AppInfoProvider(context.packageName)
    }
}
