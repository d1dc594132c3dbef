/*
 * Runs the Single type's operators with synchronous sources, so each subscribe is expected to
 * deliver before the next assertion. The tests cover chained map and flatMap, error mapping
 * followed by recovery, and cancellation. onError = { throw it } makes any unexpected error fail
 * the test.
 */
package single

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SinglePipelineTest {

    @Test
    fun mapsAndFlatMaps() {
        var result: String? = null
        // 2 becomes 20 through map, and then the inner Single turns it into "got 20".
        Single.create<Int> { it.onSuccess(2) }
            .map { it * 10 }
            .flatMap { value -> Single.fromCallable { "got $value" } }
            .subscribe(onError = { throw it }) { result = it }
        assertEquals("got 20", result)
    }

    @Test
    fun recoversFromError() {
        var result: Int? = null
        // The IOException is wrapped, so onErrorReturn sees an IllegalStateException whose cause
        // is the IOException and returns −1; a result of 0 would mean the wrapping was lost.
        Single.fromCallable<Int> { throw IOException("offline") }
            .mapError { IllegalStateException(it) }
            .onErrorReturn { if (it is IllegalStateException && it.cause is IOException) -1 else 0 }
            .subscribe(onError = { throw it }) { result = it }
        assertEquals(-1, result)
    }

    @Test
    fun cancelRunsDisposeActionsAndDropsLaterResult() {
        var emitter: SingleEmitter<Int>? = null
        var sourceReleased = false
        var disposed = false
        var delivered = false
        val subscription = Single.create<Int> { e -> emitter = e; e.setCancellable { sourceReleased = true } }
            .doOnDispose { disposed = true }
            .subscribe(onError = { delivered = true }) { delivered = true }

        subscription.cancel()
        // This emission comes after cancel, so it must reach neither callback.
        emitter!!.onSuccess(1)

        // cancel is expected to run both the doOnDispose action and the cancellable set on the
        // emitter.
        assertTrue(disposed && sourceReleased && subscription.isCancelled())
        assertEquals(false, delivered)
    }
}
