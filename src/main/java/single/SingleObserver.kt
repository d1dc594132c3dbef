package single

import task.dispatch.Cancellable

/**
 * The observer interface for consuming a single value.
 */
public interface SingleObserver<T> {
    /**
     * Called on subscription with the handle that cancels it.
     */
    public fun onSubscribe(d: Cancellable)

    /**
     * Called if the item could not be produced due to an error.
     */
    public fun onError(e: Throwable)

    /**
     * Called when the single value is ready.
     */
    public fun onSuccess(value: T)
}
