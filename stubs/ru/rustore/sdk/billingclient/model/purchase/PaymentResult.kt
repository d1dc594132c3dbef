// Stand-in for the RuStore billing SDK's PaymentResult (not served here): how the payment flow ended.
package ru.rustore.sdk.billingclient.model.purchase

sealed class PaymentResult {

    data class Success(
        val orderId: String?,
        val purchaseId: String,
        val productId: String,
    ) : PaymentResult()

    data class Cancelled(val purchaseId: String) : PaymentResult()
}
