/*
 * Handles a received VersionInfo by emitting it as success, then delivering the referenced result
 * to the store info's target.
 */
package app.reporting

import kotlin.jvm.internal.Ref
import results.deliverResult
import single.SingleEmitter
import storeinfo.VersionInfo

internal class StoreVersionInfoAction(
    private val versionInfoStore: SingleEmitter<VersionInfo>,
    private val appStoreInfo: AppStoreInfo,
    private val resultRef: Ref.ObjectRef<InitResult>,
) : Function1<VersionInfo, Unit> {

    override fun invoke(storeVersionInfo: VersionInfo) {
        versionInfoStore.onSuccess(storeVersionInfo)
        // The ref is read when invoked, not when constructed.
        deliverResult(appStoreInfo.target, resultRef.element)
    }
}
