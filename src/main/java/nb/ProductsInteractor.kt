package nb

import wf.ProductDto

/**
 * Fetches the products with the given ids from the billing backend.
 */
interface ProductsInteractor {
    suspend fun getProducts(productIds: List<String>): Result<List<ProductDto>>
}
