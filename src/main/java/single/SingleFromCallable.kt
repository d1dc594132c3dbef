package single

import task.dispatch.CancelFlag

internal class SingleFromCallable<T>(
    private val source: () -> T
) : Single<T>() {

    /**
     * source runs synchronously inside subscribe; a cancel during onSubscribe skips it, and a
     * cancel during source drops its result or error.
     */
    override fun subscribe(downstream: SingleObserver<T>) {
        // A plain flag serves as the downstream's cancellable
        val flag = CancelFlag()
        downstream.onSubscribe(flag)

        if (!flag.isCancelled()) {
            runCatching { source() }
                .onSuccess { value ->
                    // Double check cancellation incase user disposed DURING source()
                    if (!flag.isCancelled()) {
                        downstream.onSuccess(value)
                    }
                }
                .onFailure { error ->
                    if (!flag.isCancelled()) {
                        downstream.onError(error)
                    }
                }
        }
    }
}
