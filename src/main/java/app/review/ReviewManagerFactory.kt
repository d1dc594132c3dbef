/*
 * Builds ReviewManagers on the application context; create is createWithOptions with null params.
 */
package app.review

import android.content.Context

object ReviewManagerFactory {
    fun create(context: Context): ReviewManager = createWithOptions(context)

    fun createWithOptions(context: Context, params: Map<String, Any>? = null): ReviewManager {
        return ReviewManager(context.applicationContext, params)
    }
}
