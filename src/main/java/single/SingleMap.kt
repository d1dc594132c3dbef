/*
 * Transforms the upstream's success value with mapper, passing errors and the upstream's
 * cancellation handle through unchanged.
 */
package single

import task.dispatch.Cancellable

internal class SingleMap<T, R>(
    private val upstream: Single<T>,
    private val mapper: (T) -> R
) : Single<R>() {

    override fun subscribe(downstream: SingleObserver<R>) {
        upstream.subscribe(MapObserver(downstream, this))
    }

    private class MapObserver<T, R>(
        private val downstream: SingleObserver<R>,
        private val parent: SingleMap<T, R>
    ) : SingleObserver<T> {

        /**
         * mapper runs inside runCatching, so a throw becomes an onError to the downstream; for
         * example, mapper { it / 0 } applied to 5 delivers an ArithmeticException.
         */
        override fun onSuccess(value: T) {
            // Safe Execution
            // If the mapper throws, catch it and send it as an error
            runCatching { parent.mapper(value) }
                .onSuccess { mapped ->
                    downstream.onSuccess(mapped)
                }
                .onFailure { error ->
                    downstream.onError(error)
                }
        }

        override fun onError(e: Throwable) {
            downstream.onError(e)
        }

        // Pass through the disposable (Cancellable)
        override fun onSubscribe(d: Cancellable) {
            // No wrapper is inserted here, so cancelling from the downstream cancels the upstream
            // directly.
            downstream.onSubscribe(d)
        }
    }
}
