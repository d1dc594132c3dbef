package tasks

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The purpose of a TaskHelper is to wrap an async (suspending) function in a Task. The provided
 * [task][wrap] is run on the given dispatcher, defaulting to [Dispatchers.Default].
 */
object TaskHelper {

  /**
   * Wraps a suspending function. Any error thrown by the function is caught and passed to the
   * [Task]'s failure and completion listeners.
   */
  fun <T> wrap(
    taskDispatcher: CoroutineDispatcher = Dispatchers.Default,
    task: suspend () -> T
  ): Task<T> {
    // Each call gets its own scope. SupervisorJob keeps one failing launch from cancelling others
    // in it.
    val scope = CoroutineScope(taskDispatcher + SupervisorJob())
    val resultTask = Task.create<T> { handle ->
      scope.launch {
        // Catching Throwable also turns cancellation into a failure for the task.
        val result: Result<T> = try {
          val value = task()
          Result.success(value)
        } catch (e: Throwable) {
          Result.failure(e)
        }
        // Exactly one of these two branches runs, so the handle is completed once.
        if (result.isSuccess) {
          handle.setResult(result.getOrThrow())
        }
        result.exceptionOrNull()?.let {
          handle.setError(it)
        }
      }
    }
    resultTask.addOnCompletionListener { error: Throwable? ->
      // Nothing more to do: failures already reach the failure listeners.
    }
    return resultTask
  }
}
