/*
 * Checks how Task hands its outcome to listeners under Robolectric. listenTo records each success,
 * failure and completion call with its argument, and whether it ran on the main looper. Each test
 * settles a task, idles the main looper, then compares the record; the first test also shows that
 * nothing arrives before that idle.
 */
package tasks

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskTest {

    private val calls = mutableListOf<String>()

    private fun <T> listenTo(task: Task<T>): Task<T> = task
        .addOnSuccessListener { calls += "success $it on ${Looper.myLooper() == Looper.getMainLooper()}" }
        .addOnFailureListener { calls += "failure ${it.message} on ${Looper.myLooper() == Looper.getMainLooper()}" }
        .addOnCompletionListener { calls += "complete ${it?.message}" }

    @Test
    fun successIsDeliveredOnceOnTheMainThread() {
        val (task, handle) = Task.createWithHandle<String>()
        listenTo(task)
        // Only the first outcome counts: the later result "b" and the error "late" are dropped, so
        // the record ends up with "success a" alone.
        val worker = Thread { handle.setResult("a"); handle.setResult("b"); handle.setError(Exception("late")) }
        worker.start()
        worker.join()
        // Settling the task from another thread delivers nothing by itself; the callbacks wait for
        // the main looper.
        assertEquals(emptyList<String>(), calls)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success a on true", "complete null"), calls)
    }

    @Test
    fun failureReachesListenersAddedBeforeAndAfter() {
        val error = Exception("broken")
        val task = Task.create<Int> { it.setError(error) }
        listenTo(task)
        var late: Throwable? = null
        // Added after listenTo's listeners, and after the task was given its error, yet it still
        // receives the very same exception object, as assertSame checks.
        task.addOnFailureListener { late = it }

        shadowOf(Looper.getMainLooper()).idle()

        // The completion listener gets the throwable, so its entry reads "complete broken".
        assertEquals(listOf("failure broken on true", "complete broken"), calls)
        assertSame(error, late)
    }

    @Test
    fun aNullResultReachesASuccessListenerAddedAfterIt() {
        // A null result still counts as a success: the success listener gets null, and the
        // completion listener's null means no error.
        val task = Task.create<String?> { it.setResult(null) }
        listenTo(task)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success null on true", "complete null"), calls)
    }
}
