/*
 * Handles an SdkException by reporting it as an error to the emitter, then delivering the
 * referenced result to the store info's target.
 */
package app.reporting

import exceptions.SdkException
import kotlin.jvm.internal.Ref
import results.deliverResult
import single.SingleEmitter
import storeinfo.VersionInfo

internal class ExceptionReportAction(
    private val errorStore: SingleEmitter<VersionInfo>,
    private val appStoreInfo: AppStoreInfo,
    private val resultRef: Ref.ObjectRef<InitResult>,
) : Function1<SdkException, Unit> {

    override fun invoke(exception: SdkException) {
        errorStore.onError(exception)
        // The ref is read when invoked, not when constructed.
        deliverResult(appStoreInfo.target, resultRef.element)
    }
}
