// Stand-in for the RuStore billing SDK's availability check (RuStoreBillingClientExtKt, not served
// here): purchases are available only where the stand-in store says RuStore is installed.
package ru.rustore.sdk.billingclient.utils.pub

import android.content.Context
import exception.RuStoreNotInstalled
import ru.rustore.sdk.billingclient.BillingStandIn
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import tasks.Task

fun RuStoreBillingClient.Companion.checkPurchasesAvailability(context: Context): Task<FeatureAvailabilityResult> {
    val (task, handle) = Task.createWithHandle<FeatureAvailabilityResult>()
    handle.setResult(
        if (BillingStandIn.installed) FeatureAvailabilityResult.Available
        else FeatureAvailabilityResult.Unavailable(RuStoreNotInstalled())
    )
    return task
}
