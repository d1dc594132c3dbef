/*
 * Bridges a Single to a Task. Subscribing routes the first callback to setError and the second to
 * setResult. Once the task completes, the subscription is cancelled.
 */
package app.review

import single.Single
import single.subscribe
import tasks.Task
import task.dispatch.Cancellable

fun <T> Single<T>.toTask(): Task<T> {
    val pair = Task.createWithHandle<T>()
    val task = pair.first
    val completionSource = pair.second
    val subscription = subscribe({
        completionSource.setError(it)
    }, {
        completionSource.setResult(it)
    })
    task.addOnCompletionListener { dispose(subscription, it) }

    return task
}

private fun dispose(disposable: Cancellable, ex: Throwable?) {
    disposable.cancel()
}
