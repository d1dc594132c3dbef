// Stand-in for the RuStore billing SDK's RuStoreBillingClient (not served here): the client the app
// gets from RuStoreBillingClientFactory. Its products are the project's own
// products.usecase.ProductsUseCase over the stand-in backend (BillingStandIn).
package ru.rustore.sdk.billingclient

import android.content.Intent
import products.usecase.ProductsUseCase
import ru.rustore.sdk.billingclient.usecase.PurchasesUseCase

interface RuStoreBillingClient {

    val purchases: PurchasesUseCase

    val products: ProductsUseCase

    /** Hands on an intent that may carry the answer of the payment flow (there is none here). */
    fun onNewIntent(intent: Intent?)

    companion object
}
