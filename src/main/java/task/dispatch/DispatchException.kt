package task.dispatch

/**
 * Carries a crash together with the error that was being handled when it happened.
 */
public class DispatchException(crash: Throwable, original: Throwable) : RuntimeException(crash) {
    init {
        addSuppressed(original)
    }
}
