package app.review

import android.content.Context
import android.content.ServiceConnection

object ServiceConnections {
    /**
     * Unbinds the connection; one that is no longer bound is ignored.
     */
    @JvmStatic
    fun unbind(context: Context, connection: ServiceConnection) {
        try {
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
        }
    }
}
