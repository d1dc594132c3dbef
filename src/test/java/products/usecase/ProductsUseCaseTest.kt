/*
 * Checks ProductsUseCase over a hand-written ProductsInteractor whose suspend getProducts records
 * the ids it was asked for and returns a fixed Result. The task returned by the use case, resolved
 * with await, must pass the ids through unchanged and map the DTOs to products in order. The
 * APPLICATION entry is dropped while a null type is kept, and a failed Result must fail the task
 * with the interactor's own exception.
 */
package products.usecase

import java.io.IOException
import products.ProductsInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rustore.sdk.billingclient.model.product.ProductType
import tasks.await
import products.dto.ProductDto
import products.dto.ProductStatusDto
import products.dto.ProductTypeDto

@RunWith(RobolectricTestRunner::class)
class ProductsUseCaseTest {

    /**
     * Builds an active DTO whose title and description contain the id, so mapped fields can be
     * traced back to their source.
     */
    private fun dto(id: String, type: ProductTypeDto?) = ProductDto(
        id, type, ProductStatusDto.ACTIVE, "title $id", 100, "about $id", "1 RUB", "1", "RUB", null, null, null)

    private class Interactor(val answer: Result<List<ProductDto>>) : ProductsInteractor {
        var askedFor: List<String>? = null
        override suspend fun getProducts(productIds: List<String>): Result<List<ProductDto>> {
            // askedFor stays null until the use case calls in, so the later assertion also proves
            // the call was made.
            askedFor = productIds
            return answer
        }
    }

    @Test
    fun productsComeBackMappedInOrderWithoutApplications() {
        val interactor = Interactor(Result.success(listOf(
            dto("gems", ProductTypeDto.CONSUMABLE), dto("app", ProductTypeDto.APPLICATION),
            dto("vip", ProductTypeDto.SUBSCRIPTION), dto("old", null))))

        val products = await(ProductsUseCase(interactor).getProducts(listOf("gems", "vip"))).getOrThrow()

        assertEquals(listOf("gems", "vip"), interactor.askedFor)
        // The interactor's list is mapped as returned: old was never asked for yet comes through,
        // and only the application entry is filtered out.
        assertEquals(listOf("gems", "vip", "old"), products.map { it.productId })
        assertEquals(listOf(ProductType.CONSUMABLE, ProductType.SUBSCRIPTION, null), products.map { it.productType })
        assertEquals(listOf("title gems", "about gems", "1 RUB"), products[0].run { listOf(title, description, priceLabel) })
    }

    @Test
    fun interactorFailureFailsTheTask() {
        val error = IOException("backend down")
        // === checks that the task fails with the very same exception object, not a wrapper around
        // it.
        assertTrue(await(ProductsUseCase(Interactor(Result.failure(error))).getProducts(listOf("gems"))).exceptionOrNull() === error)
    }

}
