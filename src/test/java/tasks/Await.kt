package tasks

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the task completes (5 s at most) and gives its outcome. */
fun <T> await(task: Task<T>): Result<T> {
    var result: Result<T>? = null
    task.addOnSuccessListener { result = Result.success(it) }.addOnFailureListener { result = Result.failure(it) }
    val deadline = System.currentTimeMillis() + 5000
    while (result == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return result ?: throw AssertionError("task did not complete")
}
