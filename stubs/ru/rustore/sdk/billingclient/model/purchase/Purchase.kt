// Stand-in for the RuStore billing SDK's Purchase (not served here): one purchase held by the store.
package ru.rustore.sdk.billingclient.model.purchase

data class Purchase(
    val purchaseId: String?,
    val productId: String,
    val orderId: String?,
    val purchaseState: PurchaseState?,
    val developerPayload: String?,
)
