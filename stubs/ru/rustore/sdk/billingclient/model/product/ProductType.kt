// Stand-in for the RuStore billing SDK's ProductType (not served here): the kinds of shop product.
package ru.rustore.sdk.billingclient.model.product

enum class ProductType {
    NON_CONSUMABLE,
    CONSUMABLE,
    SUBSCRIPTION,
}
