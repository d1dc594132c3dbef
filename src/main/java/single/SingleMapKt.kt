/*
 * Wraps this Single so its success value is transformed by mapper.
 */
package single

public fun <T, R> Single<T>.map(mapper: (T) -> R): Single<R> {
    return SingleMap(this, mapper)
}
