package single

import task.dispatch.Cancellable
import task.dispatch.DispatchException

internal class SingleMapError<T>(
    private val upstream: Single<T>,
    private val mapper: (Throwable) -> Throwable
) : Single<T>() {

    override fun subscribe(downstream: SingleObserver<T>) {
        // Direct Subscription
        // Note: We do NOT need to pass the downstream's onSubscribe to the upstream.
        // The upstream doesn't care who is listening; it just calls onSubscribe on the wrapper we give it.
        upstream.subscribe(MapErrorObserver(downstream, this))
    }

    /**
     * Only errors are changed; onSubscribe and onSuccess pass through, so a cancel goes straight
     * to the upstream handle.
     */
    private class MapErrorObserver<T>(
        private val downstream: SingleObserver<T>,
        private val parent: SingleMapError<T>
    ) : SingleObserver<T> {

        override fun onSubscribe(d: Cancellable) {
            // Forward the cancellation handle to the downstream
            downstream.onSubscribe(d)
        }

        /**
         * The mapped throwable replaces e; if mapper throws, the crash and e are both carried in a
         * DispatchException.
         */
        override fun onError(e: Throwable) {
            val mapped = try {
                parent.mapper(e)
            } catch (crash: Throwable) {
                // If the mapper crashes, combine the crash and the original error
                DispatchException(crash, e)
            }
            downstream.onError(mapped)
        }

        override fun onSuccess(value: T) {
            // Pass success through untouched
            downstream.onSuccess(value)
        }
    }
}
