/*
 * The values a ProductDto's status takes; that field is never null.
 */
package products.dto

enum class ProductStatusDto {
    ACTIVE,
    INACTIVE,
}
