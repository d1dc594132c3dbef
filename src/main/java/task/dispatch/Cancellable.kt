package task.dispatch

/**
 * The handle of a subscription; cancel stops delivery.
 */
public interface Cancellable {
    public fun cancel()
    public fun isCancelled(): Boolean
}
