package single

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import task.dispatch.Cancellable

/**
 * The safe wrapper used by Single.create.
 * Enforces the terminal state logic (onSuccess vs onError).
 */
internal class CreateEmitter<T>(
    private val downstream: SingleObserver<T>
) : SingleEmitter<T>, Cancellable {

    // Tracks the state of the SINGLE.
    // true = Terminal state reached (Success or Error) OR cancelled
    private val done = AtomicBoolean(false)

    // Holds the cancellation logic provided by the user (e.g., stopping a listener)
    private val onDispose = AtomicReference<(() -> Unit)?>(null)

    /**
     * done is shared with onSuccess and onError, so the stored block runs once, whichever of the
     * three comes first.
     */
    override fun cancel() {
        if (done.compareAndSet(false, true)) {
            onDispose.get()?.invoke()
        }
    }

    override fun setCancellable(block: () -> Unit) {
        if (!isCancelled()) {
            // Replacing a block drops the earlier one without running it.
            onDispose.set(block)
        } else {
            // Race condition: Cancelled before block was set? Run it now.
            block.invoke()
        }
    }

    override fun isCancelled(): Boolean = done.get()

    override fun onSuccess(value: T) {
        if (done.compareAndSet(false, true)) {
            // Cleanup user resources first
            onDispose.get()?.invoke()
            // Send signal to downstream
            downstream.onSuccess(value)
        }
    }

    /**
     * A second terminal call, or one after cancel, is ignored; the block runs before the
     * downstream is notified.
     */
    override fun onError(e: Throwable) {
        if (done.compareAndSet(false, true)) {
            onDispose.get()?.invoke()
            downstream.onError(e)
        }
    }
}
