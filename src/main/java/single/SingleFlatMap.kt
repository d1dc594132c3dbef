/*
 * Chains two Singles: when the upstream succeeds, mapper turns its value into a second Single, and
 * that Single's result reaches the downstream. FlatMapObserver watches the upstream and is the
 * handle the downstream cancels. On success it creates a FlatMapInner, stores it, and lets it run
 * mapper and subscribe to the inner Single. Each stage has its own done flag set by compareAndSet,
 * so each forwards at most one terminal signal.
 */
package single

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import task.dispatch.Cancellable

internal class SingleFlatMap<T, R>(
    private val upstream: Single<T>,
    private val mapper: (T) -> Single<R>
) : Single<R>() {

    override fun subscribe(downstream: SingleObserver<R>) {
        upstream.subscribe(FlatMapObserver(downstream, this))
    }

    /**
     * Owns the inner subscription. Its done flag is shared by cancel and the inner observer, so
     * whichever comes first decides whether the downstream hears anything.
     */
    private inner class FlatMapInner : Cancellable {
        private val innerDisposable = AtomicReference<Cancellable?>(null)
        private val done = AtomicBoolean(false)

        override fun cancel() {
            if (done.compareAndSet(false, true)) {
                innerDisposable.getAndSet(null)?.cancel()
            }
        }

        override fun isCancelled(): Boolean = done.get()

        // Logic to run the mapper and subscribe to the result
        fun subscribeInner(downstream: SingleObserver<R>, value: T) {
            val innerObserver = object : SingleObserver<R> {
                override fun onSubscribe(d: Cancellable) {
                    // The first handle is kept; if cancel already ran, it is cancelled right away.
                    innerDisposable.compareAndSet(null, d)
                    if (isCancelled()) innerDisposable.getAndSet(null)?.cancel()
                }
                override fun onSuccess(innerValue: R) {
                    // Inner source finished successfully. Send to downstream.
                    if (done.compareAndSet(false, true)) {
                        downstream.onSuccess(innerValue)
                    }
                }
                override fun onError(e: Throwable) {
                    // Inner source failed. Send to downstream.
                    if (done.compareAndSet(false, true)) {
                        downstream.onError(e)
                    }
                }
            }

            // Safe execution of mapper
            if (!isCancelled()) { // Check if cancelled before executing mapper
                // A throwing mapper becomes a failed Result instead of escaping into the
                // upstream's onSuccess.
                val result = runCatching { mapper(value) }

                if (result.isSuccess) {
                    val nextSource = result.getOrThrow()
                    // Cancellation can arrive while mapper runs, so it is checked again before
                    // subscribing.
                    if (!isCancelled()) {
                        nextSource.subscribe(innerObserver)
                    }
                }
                // Failure handling inside inner scope
                result.onFailure {
                    if (!isCancelled()) innerObserver.onError(it)
                }
            }
        }
    }

    private class FlatMapObserver<T, R>(
        private val downstream: SingleObserver<R>,
        private val parent: SingleFlatMap<T, R>
    ) : SingleObserver<T>, Cancellable {

        private val upstreamDisposable = AtomicReference<Cancellable?>(null)
        private val innerDisposable = AtomicReference<Cancellable?>(null)
        private val done = AtomicBoolean(false)

        /**
         * After the upstream succeeds, done is already true, so only the inner handle is cancelled
         * here.
         */
        override fun cancel() {
            if (done.compareAndSet(false, true)) {
                upstreamDisposable.getAndSet(null)?.cancel()
            }
            // The inner source may still be running after the upstream succeeded
            innerDisposable.getAndSet(null)?.cancel()
        }
        override fun isCancelled(): Boolean = done.get()

        override fun onSubscribe(d: Cancellable) {
            upstreamDisposable.compareAndSet(null, d)
            if (isCancelled()) {
                upstreamDisposable.getAndSet(null)?.cancel()
                innerDisposable.getAndSet(null)?.cancel()
            }
            downstream.onSubscribe(this)
        }

        override fun onSuccess(value: T) {
            if (done.compareAndSet(false, true)) {
                val inner = parent.FlatMapInner()
                // Stored before subscribeInner runs, so a cancel that arrives during the inner
                // subscription still reaches it.
                innerDisposable.set(inner)
                inner.subscribeInner(downstream, value)
            }
        }

        override fun onError(e: Throwable) {
            // An upstream error skips mapper and goes straight to the downstream.
            if (done.compareAndSet(false, true)) {
                downstream.onError(e)
            }
        }
    }
}
