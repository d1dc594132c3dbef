package flow;

/**
 * A stream of values, as a coroutine flow.
 */
public interface Flow<T> extends kotlinx.coroutines.flow.Flow<T> {
}
