/*
 * Holds a result that is set only once: a Handle sets the value or the error, and any later call
 * is ignored. Listeners added before completion are queued under the task's lock. Completion
 * drains those queues, posting success or failure callbacks first and completion callbacks after
 * them. Listeners added after completion are posted at once from the stored result. Every callback
 * added through the public methods runs on the main Looper, since those methods pass no executor.
 */
package tasks

import java.util.concurrent.Executor

/** Holds a result once and notifies success, failure and completion listeners about it. */
class Task<T> private constructor() {

  /**
   * Null means the task is still pending; once set it is never replaced, because both completion
   * paths check for null under the lock.
   */
  @Volatile private var result: Result<T>? = null

  private val listenerHandlers: MutableList<ListenerHandler<T>> = ArrayList()
  private val completionListenerHandlers: MutableList<CompletionListenerHandler> = ArrayList()

  inner class Handle {

    fun setError(error: Throwable) {
      completeExceptionally(error)
    }

    fun setResult(value: T) {
      complete(value)
    }
  }

  private fun addCompletionListener(completionListener: OnCompletionListener, executor: Executor?): Task<T> {
    synchronized (this) {
      if (result == null) {
        completionListenerHandlers.add(CompletionListenerHandler(completionListener, executor))
      } else {
        val error = result!!.exceptionOrNull()
        dispatch(executor) {
          completionListener.onCompletion(error)
        }
      }
    }
    return this
  }

  private fun addListenerHandler(successListener: OnSuccessListener<T>?, failureListener: OnFailureListener?, executor: Executor?): Task<T> {
    synchronized (this) {
      if (result == null) {
        listenerHandlers += ListenerHandler(successListener, failureListener, executor)
      } else {
        val value = result!!.getOrNull()
        val error = result!!.exceptionOrNull()

        // At most one of these two branches fires, because error is null only for a successful
        // result.
        if (error == null && successListener != null) {
          dispatch(executor) {
            successListener.onSuccess(value as T)
          }
        }
        if (error != null && failureListener != null) {
          dispatch(executor) {
            failureListener.onFailure(error)
          }
        }
      }
    }
    return this
  }

  private fun dispatch(executor: Executor?, action: () -> Unit) {
    if (executor != null) {
      executor.execute {
        runTask(action)
      }
    } else {
      // Without an executor the action is posted to the main Looper, so it runs later and never
      // inline.
      MainHandler.mainHandler.post {
        runOnMain(action)
      }
    }
  }

  private fun notifyCompletion(error: Throwable?) {
    // Each handler is removed as it is dispatched, so the queue ends up empty and no listener
    // fires twice.
    completionListenerHandlers.consumeAll {
      dispatch(executor) {
        completionListener.onCompletion(error)
      }
    }
  }

  private fun complete(value: T) {
    synchronized (this) {
      if (result == null) {
        result = Result.success(value)

        listenerHandlers.consumeAll {
          val successListener = this.successListener
          if (successListener != null) {
            dispatch(executor) {
              successListener.onSuccess(value)
            }
          }
        }

        // This is called after the success posts, so completion callbacks are queued behind them.
        notifyCompletion(null)
      }
    }
  }

  private fun completeExceptionally(error: Throwable) {
    synchronized (this) {
      if (result == null) {
        result = Result.failure(error)

        listenerHandlers.consumeAll {
          val failureListener = this.failureListener
          if (failureListener != null) {
            dispatch(executor) {
              failureListener.onFailure(error)
            }
          }
        }

        notifyCompletion(error)
      }
    }
  }

  private fun runTask(action: () -> Unit) {
    action()
  }

  private fun runOnMain(action: () -> Unit) {
    action()
  }

  fun addOnCompletionListener(onCompletionListener: OnCompletionListener): Task<T> {
    return addCompletionListener(onCompletionListener, executor = null)
  }

  fun addOnFailureListener(listener: OnFailureListener): Task<T> {
    return addListenerHandler(null, listener, executor = null)
  }

  fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
    return addListenerHandler(listener, null, executor = null)
  }

  /**
   * create runs block before it returns, so block may finish the task before any listener is
   * added; listeners added later then fire from the stored result.
   */
  companion object Factory {
    fun <T> create(block: (handle: Task<T>.Handle) -> Unit): Task<T> {
      val task = Task<T>()
      block(task.Handle())
      return task
    }

    fun <T> createWithHandle(): Pair<Task<T>, Task<T>.Handle> {
      val task = Task<T>()
      return task to task.Handle()
    }
  }
}
