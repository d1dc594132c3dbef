// Stand-in for the RuStore billing SDK's PurchasesUseCase (not served here): purchases against the
// stand-in store (BillingStandIn). A payment is cancelled unless a test approved it; an approved one
// becomes a PAID purchase, which confirmPurchase turns CONFIRMED.
package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.BillingStandIn
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import tasks.Task
import java.util.UUID

class PurchasesUseCase internal constructor() {

    /**
     * No payment screen is shown and quantity is ignored here, whereas the real SDK opens the
     * RuStore payment flow for the player.
     */
    fun purchaseProduct(
        productId: String,
        orderId: String? = null,
        quantity: Int? = 1,
        developerPayload: String? = null,
    ): Task<PaymentResult> = BillingStandIn.answer {
        val purchaseId = UUID.randomUUID().toString()
        if (BillingStandIn.takeApprovedPayment()) {
            val order = orderId ?: UUID.randomUUID().toString()
            synchronized(BillingStandIn.purchases) {
                BillingStandIn.purchases += Purchase(purchaseId, productId, order, PurchaseState.PAID, developerPayload)
            }
            PaymentResult.Success(order, purchaseId, productId)
        } else {
            PaymentResult.Cancelled(purchaseId)
        }
    }

    fun getPurchaseInfo(purchaseId: String): Task<Purchase> = BillingStandIn.answer {
        synchronized(BillingStandIn.purchases) {
            BillingStandIn.purchases.firstOrNull { it.purchaseId == purchaseId }
        } ?: throw IllegalArgumentException("No purchase $purchaseId")
    }

    fun confirmPurchase(purchaseId: String, developerPayload: String? = null): Task<Unit> = BillingStandIn.answer {
        synchronized(BillingStandIn.purchases) {
            val index = BillingStandIn.purchases.indexOfFirst { it.purchaseId == purchaseId }
            val purchase = BillingStandIn.purchases.getOrNull(index)
            if (purchase?.purchaseState != PurchaseState.PAID) {
                throw IllegalStateException("Purchase $purchaseId is not paid")
            }
            BillingStandIn.purchases[index] = purchase.copy(purchaseState = PurchaseState.CONFIRMED)
        }
    }

    fun getPurchases(): Task<List<Purchase>> = BillingStandIn.answer {
        synchronized(BillingStandIn.purchases) { BillingStandIn.purchases.toList() }
    }
}
