package util

import android.content.ComponentName
import android.content.pm.ResolveInfo

object ReviewServices {
    /**
     * The first service that belongs to the RuStore app, or null.
     */
    fun findComponent(services: List<ResolveInfo>): ComponentName? {
        val service = services.firstOrNull { it.serviceInfo?.packageName == InstallChecks.RUSTORE_PACKAGE }?.serviceInfo
        return service?.let { ComponentName(it.packageName, it.name) }
    }
}
