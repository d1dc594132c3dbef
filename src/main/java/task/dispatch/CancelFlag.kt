package task.dispatch

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A handle that only records that it was cancelled.
 */
public class CancelFlag : Cancellable {
    private val cancelled = AtomicBoolean(false)

    override fun cancel() {
        cancelled.set(true)
    }

    override fun isCancelled(): Boolean = cancelled.get()
}
