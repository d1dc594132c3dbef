// Stand-in for the RuStore billing SDK's Product (not served here): one shop product, built in
// products.usecase.ProductsUseCase's argument order; keeps the getters BillingManager reads.
package ru.rustore.sdk.billingclient.model.product

class Product(
    val productId: String,
    val productType: ProductType?,
    productStatus: ProductStatus,
    val title: String?,
    price: Int?,
    val description: String?,
    val priceLabel: String?,
    amountLabel: String?,
    currency: String?,
    imageUrl: String?,
    promoImageUrl: String?,
    subscription: ProductSubscription?,
)
