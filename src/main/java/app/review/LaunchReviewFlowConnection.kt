package app.review

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import exceptions.SdkException
import ru.rustore.sdk.review.model.ReviewInfo

/**
 * Once connected, asks the review service to launch the flow; the result comes back through
 * ReviewFlowCallback, which also unbinds.
 */
class LaunchReviewFlowConnection(
    @JvmField val context: Context,
    private val reviewInfo: ReviewInfo,
    @JvmField val onSuccess: () -> Unit,
    @JvmField val onError: (SdkException) -> Unit,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        IReviewProvider.Stub.Proxy(service).launchReviewFlow(reviewInfo.packageName, ReviewFlowCallback(this))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
