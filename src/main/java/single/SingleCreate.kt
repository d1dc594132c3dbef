package single

/**
 * A concrete implementation container for the creation logic.
 */
internal class SingleCreate<T>(
    private val source: (SingleEmitter<T>) -> Unit
) : Single<T>() {

    override fun subscribe(downstream: SingleObserver<T>) {
        // 1. Create the safe emitter wrapper
        val emitter = CreateEmitter(downstream)

        // 2. Hand the emitter to the downstream as its cancellable
        downstream.onSubscribe(emitter)

        // onSubscribe comes first so the downstream can cancel while source runs; a throw after
        // success or error is ignored by the emitter.
        try {
            // 3. Run user code
            source(emitter)
        } catch (e: Throwable) {
            // 4. If user code crashes, force error
            emitter.onError(e)
        }
    }
}
