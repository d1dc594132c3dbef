// Stand-in for the RuStore billing SDK's RuStoreBillingClientFactory (not served here): makes a
// client over the stand-in store (BillingStandIn).
package ru.rustore.sdk.billingclient

import android.content.Context
import android.content.Intent
import externallogger.ExternalPaymentLoggerFactory
import products.usecase.ProductsUseCase
import ru.rustore.sdk.billingclient.usecase.PurchasesUseCase

object RuStoreBillingClientFactory {

    /**
     * [extra] is an optional argument the project always passes as null; [externalPaymentLoggerFactory]
     * is the app's optional payment logger.
     */
    fun create(
        context: Context,
        consoleApplicationId: String,
        deeplinkScheme: String?,
        externalPaymentLoggerFactory: ExternalPaymentLoggerFactory?,
        extra: Any?,
        debugLogs: Boolean,
    ): RuStoreBillingClient = object : RuStoreBillingClient {

        override val purchases: PurchasesUseCase = PurchasesUseCase()

        override val products: ProductsUseCase = ProductsUseCase(BillingStandIn)

        override fun onNewIntent(intent: Intent?) {
        }
    }
}
