/*
 * Subscribes to the upstream in a task on the executor, while the downstream gets its Cancellable
 * at once on the subscribing thread. One SubscribeOnObserver per subscribe holds the upstream
 * handle and a disposed flag. The first of cancel, onSuccess or onError sets that flag, so the
 * downstream sees at most one signal, and none after cancel.
 */
package single

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import task.dispatch.Cancellable

/**
 * Subscribes to the upstream on the executor; signals come back on whatever thread the upstream
 * uses.
 */
internal class SingleSubscribeOn<T>(
    private val upstream: Single<T>,
    private val executor: Executor
) : Single<T>() {

    override fun subscribe(downstream: SingleObserver<T>) {
        val observer = SubscribeOnObserver(downstream)
        downstream.onSubscribe(observer)
        executor.execute {
            // A cancel that came before the run skips the subscription.
            if (!observer.isCancelled()) {
                upstream.subscribe(observer)
            }
        }
    }

    private class SubscribeOnObserver<T>(
        private val downstream: SingleObserver<T>
    ) : SingleObserver<T>, Cancellable {

        private val disposable = AtomicReference<Cancellable?>(null)
        private val disposed = AtomicBoolean(false)

        override fun cancel() {
            if (disposed.compareAndSet(false, true)) {
                disposable.getAndSet(null)?.cancel()
            }
        }

        override fun isCancelled(): Boolean = disposed.get()

        override fun onSubscribe(d: Cancellable) {
            disposable.compareAndSet(null, d)
            // Checked again after storing: a cancel that raced in may have found no handle yet, so
            // the handle is cancelled here.
            if (isCancelled()) {
                disposable.getAndSet(null)?.cancel()
            }
        }

        override fun onSuccess(value: T) {
            // compareAndSet lets only the first terminal signal through.
            if (disposed.compareAndSet(false, true)) {
                downstream.onSuccess(value)
            }
        }

        override fun onError(e: Throwable) {
            if (disposed.compareAndSet(false, true)) {
                downstream.onError(e)
            }
        }
    }
}
