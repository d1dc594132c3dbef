/*
 * Wraps this Single so onDispose runs when the subscription is cancelled.
 */
package single

public fun <T> Single<T>.doOnDispose(onDispose: () -> Unit): Single<T> {
    return SingleDoOnDispose(this, onDispose)
}
