/*
 * Binds once to learn whether the review service answers. A connection yields a ReviewInfo for the
 * given package, and a null binding reports NotFound. Each path unbinds before calling back.
 */
package app.review

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import exception.NotFound
import ru.rustore.sdk.review.model.ReviewInfo

/**
 * A connected review service makes a ReviewInfo for the app; the connection is then dropped.
 */
class ReviewServiceConnection(
    private val context: Context,
    private val packageName: String,
    private val onSuccess: (ReviewInfo) -> Unit,
    private val onError: (Throwable) -> Unit,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Unbinding first releases the connection even if the callback throws.
        ServiceConnections.unbind(context, this)
        onSuccess(ReviewInfo(packageName))
    }

    override fun onNullBinding(name: ComponentName?) {
        ServiceConnections.unbind(context, this)
        onError(NotFound())
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
