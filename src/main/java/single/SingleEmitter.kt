package single

/**
 * An interface that the producer receives to emit signals.
 */
public interface SingleEmitter<T> {
    /**
     * In CreateEmitter, a later block replaces the earlier one.
     */
    public fun setCancellable(block: () -> Unit)
    public fun onSuccess(value: T)
    public fun onError(e: Throwable)
}
