package single

/**
 * A container for a single item (single).
 */
public abstract class Single<T> {
    public abstract fun subscribe(observer: SingleObserver<T>)

    public companion object Factory {
        /**
         * Creates a Single by running the creation logic.
         *
         * [source] The function that receives a [SingleEmitter] to emit a single item.
         */
        public fun <T> create(source: (SingleEmitter<T>) -> Unit): Single<T> {
            // The source runs again for every subscriber, not once when the Single is created.
            return SingleCreate(source)
        }

        /**
         * Creates a Single from a callable function.
         *
         * @param source The function to execute lazily.
         */
        public fun <T> fromCallable(source: () -> T): Single<T> {
            // Nothing runs here; source is invoked anew on each subscribe.
            return SingleFromCallable(source)
        }
    }
}
