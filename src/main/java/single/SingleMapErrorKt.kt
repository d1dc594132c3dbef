/*
 * Wraps this Single so its errors are replaced using mapper.
 */
package single

public fun <T> Single<T>.mapError(mapper: (Throwable) -> Throwable): Single<T> {
    return SingleMapError(this, mapper)
}
