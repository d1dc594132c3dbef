package task.dispatch

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executors for work that must stay off the main thread.
 */
public object TaskExecutors {
    private val ioExecutor = Executors.newCachedThreadPool()

    public fun io(): Executor = ioExecutor
}
