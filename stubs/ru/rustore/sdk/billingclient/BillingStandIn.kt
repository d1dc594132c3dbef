// Stand-in for what stands behind the RuStore billing SDK on a device: the RuStore app and its
// billing backend (neither is here). It answers unpaid: RuStore is not installed, the backend knows
// no products and holds no purchases, and every payment is cancelled. Only a test's own calls change
// that: installed = true, products added to catalog, approveNextPayment() for one paid purchase.
package ru.rustore.sdk.billingclient

import exception.RuStoreNotInstalled
import products.ProductsInteractor
import products.dto.ProductDto
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import tasks.Task

object BillingStandIn : ProductsInteractor {

    @Volatile
    var installed: Boolean = false

    val catalog: MutableList<ProductDto> = mutableListOf()

    internal val purchases: MutableList<Purchase> = mutableListOf()

    private var approvedPayments = 0

    /** For tests: the next payment the player is asked for is made. */
    @Synchronized
    fun approveNextPayment() {
        approvedPayments++
    }

    @Synchronized
    internal fun takeApprovedPayment(): Boolean {
        if (approvedPayments == 0) return false
        approvedPayments--
        return true
    }

    override suspend fun getProducts(productIds: List<String>): Result<List<ProductDto>> =
        if (!installed) {
            Result.failure(RuStoreNotInstalled())
        } else {
            Result.success(synchronized(catalog) { catalog.filter { it.id in productIds } })
        }

    /** A task completed with what the block answers, or with what it throws. */
    internal fun <T> answer(block: () -> T): Task<T> {
        val (task, handle) = Task.createWithHandle<T>()
        val result = runCatching {
            if (!installed) throw RuStoreNotInstalled()
            block()
        }
        result.onSuccess { handle.setResult(it) }.onFailure { handle.setError(it) }
        return task
    }
}
