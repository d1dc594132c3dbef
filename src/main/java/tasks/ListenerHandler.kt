/*
 * Stores optional success and failure listeners with the executor that dispatches them.
 */
package tasks

import java.util.concurrent.Executor

internal class ListenerHandler<T>(
    val successListener: OnSuccessListener<T>? = null,
    val failureListener: OnFailureListener? = null,
    val executor: Executor? = null
)
