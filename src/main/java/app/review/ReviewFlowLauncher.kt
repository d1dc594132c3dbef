/*
 * Binds to the RuStore review provider service for a given context. Failures are reported through
 * an onError callback instead of being thrown, so callers handle every outcome in one place.
 */
package app.review

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import exception.NotFound
import exception.Unsupported
import util.InstallChecks
import util.ReviewServices

class ReviewFlowLauncher(
    val context: Context,
) {
    val packageName = context.packageName

    companion object {
        fun bindReviewFlowService(
            launcher: ReviewFlowLauncher,
            context: Context,
            onError: (Throwable) -> Unit,
            serviceConnection: ServiceConnection,
        ) {
            // Without RuStore installed, the call stops with Unsupported before any intent is
            // built.
            if (!InstallChecks.isRuStoreInstalled(context)) {
                onError(Unsupported())
                return
            }
            val intent = Intent("ru.vk.store.provider.review.RemoteReviewFlowProvider")
            val resolveInfo = context.packageManager.queryIntentServices(intent, 0)
            // The component is chosen from the services that answer the review action; a null
            // result is reported as NotFound.
            val component = ReviewServices.findComponent(resolveInfo)
            if (component != null) {
                intent.component = component
                // A bindService call that returns false is also reported as NotFound, so callers
                // see both failures the same way.
                if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) onError(NotFound())
            } else {
                onError(NotFound())
            }
        }
    }
}
