/*
 * Wraps this Single so its value selects the next Single.
 */
package single

public fun <T, R> Single<T>.flatMap(mapper: (T) -> Single<R>): Single<R> {
    return SingleFlatMap(this, mapper)
}
