/*
 * Wraps this Single so any error becomes a value from mapper.
 */
package single

public fun <T> Single<T>.onErrorReturn(mapper: (Throwable) -> T): Single<T> {
    return SingleOnErrorReturn(this, mapper)
}
