// Stand-in for the RuStore billing SDK's PurchaseState (not served here): a purchase is paid, then
// confirmed once the app has granted it.
package ru.rustore.sdk.billingclient.model.purchase

enum class PurchaseState {
    PAID,
    CONFIRMED,
}
