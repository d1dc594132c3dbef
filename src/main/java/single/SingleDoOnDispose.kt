package single

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import task.dispatch.Cancellable

internal class SingleDoOnDispose<T>(
    private val upstream: Single<T>,
    private val onDispose: () -> Unit
) : Single<T>() {

    override fun subscribe(downstream: SingleObserver<T>) {
        // Wrap the downstream.
        // Note: We do NOT pass the downstream's onSubscribe yet.
        // We wait for the upstream's onSubscribe.
        upstream.subscribe(DoOnDisposeObserver(downstream, this))
    }

    /**
     * This wrapper, not the upstream handle, is passed downstream, so every downstream cancel goes
     * through it.
     */
    private class DoOnDisposeObserver<T>(
        private val downstream: SingleObserver<T>,
        private val parent: SingleDoOnDispose<T>
    ) : SingleObserver<T>, Cancellable {

        private val parentDisposable = AtomicReference<Cancellable?>(null)
        private val disposed = AtomicBoolean(false)

        /**
         * disposed is shared with onSuccess and onError, so onDispose runs at most once and only
         * if cancel comes before either result.
         */
        override fun cancel() {
            // Only run if we haven't been disposed yet
            if (disposed.compareAndSet(false, true)) {

                // 1. Run the user's action safely
                try {
                    // If onDispose throws, upstream is still cancelled and the throw goes
                    // downstream as onError; disposed is already true, so later upstream signals
                    // are dropped.
                    parent.onDispose()
                } catch (e: Throwable) {
                    // If the dispose action fails, we terminate with error.
                    // First, cancel the actual source
                    parentDisposable.getAndSet(null)?.cancel()
                    // Then notify downstream
                    downstream.onError(e)
                    return
                }

                // 2. Cancel parent if we didn't crash
                parentDisposable.getAndSet(null)?.cancel()
            }
        }

        override fun onSubscribe(d: Cancellable) {
            // Only the first handle is kept; a cancel that came earlier found parentDisposable
            // empty, so the handle is cancelled here.
            parentDisposable.compareAndSet(null, d)
            // Handle race condition where we were cancelled before subscribing
            if (isCancelled()) {
                parentDisposable.getAndSet(null)?.cancel()
            }
            // Pass ourselves (the wrapper) downstream so they can call us to cancel
            downstream.onSubscribe(this)
        }

        override fun isCancelled(): Boolean {
            return disposed.get()
        }

        override fun onError(e: Throwable) {
            // Only pass if we haven't already terminated (e.g. via cancel crash)
            if (disposed.compareAndSet(false, true)) {
                downstream.onError(e)
            }
        }

        override fun onSuccess(value: T) {
            if (disposed.compareAndSet(false, true)) {
                downstream.onSuccess(value)
            }
        }
    }
}
