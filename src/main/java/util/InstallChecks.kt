/*
 * Checks whether the package named by RUSTORE_PACKAGE is installed. getPackageInfo throws
 * NameNotFoundException when it is absent, and that maps to false.
 */
package util

import android.content.Context
import android.content.pm.PackageManager

object InstallChecks {
    const val RUSTORE_PACKAGE = "ru.vk.store"

    fun isRuStoreInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(RUSTORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
