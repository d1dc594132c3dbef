/*
 * Subscribes with lambdas and returns the observer as the cancellation handle.
 */
package single

import task.dispatch.Cancellable
import task.dispatch.DefaultExceptionHandler

public fun <T> Single<T>.subscribe(
    onError: (Throwable) -> Unit = DefaultExceptionHandler.getDefaultHandler(),
    onSuccess: (T) -> Unit
): Cancellable {
    val observer = CallbackObserver(onError, onSuccess)
    this.subscribe(observer)
    return observer
}
