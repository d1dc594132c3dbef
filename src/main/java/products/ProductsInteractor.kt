package products

import products.dto.ProductDto

/**
 * Fetches the products with the given ids from the billing backend.
 */
interface ProductsInteractor {
    suspend fun getProducts(productIds: List<String>): Result<List<ProductDto>>
}
