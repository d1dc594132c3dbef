/*
 * Exposes the review flow as tasks. Each call builds a Single that binds the review service and
 * completes through the connection's callbacks. That Single runs on the IO executor and becomes a
 * Task through toTask. Constructing a manager also reports SDK info once through the shared
 * service locator.
 */
package app.review

import android.content.Context
import ru.rustore.sdk.review.model.ReviewInfo
import single.Single
import single.flatMap
import single.subscribe
import single.subscribeOn
import tasks.Task
import task.dispatch.TaskExecutors

class ReviewManager(context: Context, params: Map<String, Any>?) {
    val launcher = ReviewFlowLauncher(context)

    init {
        // Reports the SDK info once; the result is ignored.
        ReviewServiceLocator.Provider.getInstance(context, params).sdkInfoReporter.report().subscribe(onSuccess = {})
    }

    /**
     * The task succeeds only when ReviewServiceConnection calls onSuccess. A bind failure reaches
     * onError either through the launcher's callback or through the catch around the call.
     */
    fun requestReviewInfo(): Task<ReviewInfo> {
        return (Single.create<ReviewInfo> {
            try {
                ReviewFlowLauncher.bindReviewFlowService(
                    launcher,
                    launcher.context,
                    it::onError,
                    ReviewServiceConnection(
                        launcher.context,
                        launcher.packageName,
                        it::onSuccess,
                        it::onError,
                    )
                )
            } catch (ex: Throwable) {
                it.onError(ex)
            }
        }).subscribeOn(TaskExecutors.io()).toTask()
    }

    /**
     * The first Single emits Unit at once. flatMap then binds a LaunchReviewFlowConnection
     * carrying reviewInfo, and that connection's completion callback is turned into
     * onSuccess(Unit).
     */
    fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit> {
        return (Single.create<Unit> {
            try {
                it.onSuccess(Unit)
            } catch (ex: Throwable) {
                it.onError(ex)
            }
        }.flatMap {
            Single.create<Unit> { emitter ->
                try {
                    ReviewFlowLauncher.bindReviewFlowService(
                        launcher,
                        launcher.context,
                        emitter::onError,
                        LaunchReviewFlowConnection(
                            launcher.context,
                            reviewInfo,
                            { emitter.onSuccess(Unit) },
                            emitter::onError,
                        )
                    )
                } catch (ex: Throwable) {
                    emitter.onError(ex)
                }
            }
        }).subscribeOn(TaskExecutors.io()).toTask()
    }
}
