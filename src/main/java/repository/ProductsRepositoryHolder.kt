package repository

/**
 * Runs calls to the products repository.
 */
object ProductsRepositoryHolder {
    suspend fun <T> withRepository(block: suspend () -> T): T = block()
}
