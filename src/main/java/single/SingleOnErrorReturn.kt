/*
 * Turns an upstream error into a success value by calling mapper with the throwable, while a
 * success passes through unchanged. OnErrorReturnObserver guards both terminal signals with one
 * done flag, so only the first is forwarded. If mapper itself throws, that new throwable goes to
 * the downstream as onError.
 */
package single

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import task.dispatch.Cancellable

internal class SingleOnErrorReturn<T>(
    private val upstream: Single<T>,
    private val mapper: (Throwable) -> T
) : Single<T>() {

    override fun subscribe(downstream: SingleObserver<T>) {
        upstream.subscribe(OnErrorReturnObserver(downstream, this))
    }

    private class OnErrorReturnObserver<T>(
        private val downstream: SingleObserver<T>,
        private val parent: SingleOnErrorReturn<T>
    ) : SingleObserver<T>, Cancellable {

        private val disposable = AtomicReference<Cancellable?>(null)
        private val done = AtomicBoolean(false)

        override fun cancel() {
            if (done.compareAndSet(false, true)) {
                val d = disposable.getAndSet(null)
                d?.cancel()
            }
        }

        override fun isCancelled(): Boolean = done.get()

        override fun onError(e: Throwable) {
            // For example, if the upstream fails and mapper returns an empty list, the downstream
            // gets onSuccess with the empty list and no error.
            if (done.compareAndSet(false, true)) {
                // Safe Execution
                runCatching { parent.mapper(e) }
                    .onSuccess { v -> downstream.onSuccess(v) }
                    .onFailure { fail -> downstream.onError(fail) }
            }
        }

        /**
         * A success after an error, or a second success, is dropped by the done flag.
         */
        override fun onSuccess(value: T) {
            if (done.compareAndSet(false, true)) {
                downstream.onSuccess(value)
            }
        }

        override fun onSubscribe(d: Cancellable) {
            // Forward the upstream's cancellable to the downstream
            // So when they cancel, the upstream is cancelled.
            downstream.onSubscribe(d)
        }
    }
}
