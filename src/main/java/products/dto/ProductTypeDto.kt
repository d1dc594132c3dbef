/*
 * The kinds a ProductDto's type takes; that field may be null.
 */
package products.dto

enum class ProductTypeDto {
    NON_CONSUMABLE,
    CONSUMABLE,
    SUBSCRIPTION,
    APPLICATION,
}
