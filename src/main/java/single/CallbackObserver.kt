/*
 * Adapts two plain callbacks into a SingleObserver that also serves as the cancellation handle.
 * One flag, disposed, decides everything: whichever of cancel, onError or onSuccess flips it first
 * wins, so at most one callback runs and later signals are dropped.
 */
package single

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import task.dispatch.Cancellable

internal class CallbackObserver<T>(
    private val onErrorCallback: (Throwable) -> Unit,
    private val onSuccessCallback: (T) -> Unit
) : SingleObserver<T>, Cancellable {

    private val disposable = AtomicReference<Cancellable?>(null)
    private val disposed = AtomicBoolean(false)

    override fun cancel() {
        if (disposed.compareAndSet(false, true)) {
            val d = disposable.getAndSet(null)
            d?.cancel()
        }
    }

    override fun onSubscribe(d: Cancellable) {
        // Only the first handle is kept; if cancel already ran, the handle is cancelled at once.
        disposable.compareAndSet(null, d)
        if (isCancelled()) {
            disposable.getAndSet(null)?.cancel()
        }
    }

    override fun isCancelled(): Boolean {
        return disposed.get()
    }

    override fun onError(e: Throwable) {
        if (disposed.compareAndSet(false, true)) {
            onErrorCallback(e)
        }
    }

    override fun onSuccess(value: T) {
        if (disposed.compareAndSet(false, true)) {
            onSuccessCallback(value)
        }
    }
}
