// Stand-in for the RuStore billing SDK's ProductStatus (not served here): whether a product is on sale.
package ru.rustore.sdk.billingclient.model.product

enum class ProductStatus {
    ACTIVE,
    INACTIVE,
}
