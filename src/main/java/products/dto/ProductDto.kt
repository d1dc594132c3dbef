package products.dto

/**
 * A product as the billing backend describes it.
 */
class ProductDto(
    val id: String,
    val type: ProductTypeDto?,
    val status: ProductStatusDto,
    val title: String?,
    val price: Int?,
    val description: String?,
    val priceLabel: String?,
    val amountLabel: String?,
    val currency: String?,
    val imageUrl: String?,
    val promoImageUrl: String?,
    val subscription: ProductSubscriptionDto?,
)
