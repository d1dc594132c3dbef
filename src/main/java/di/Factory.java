package di;

import inject.Provider;

/**
 * A provider that builds a new T on each get().
 */
public interface Factory<T> extends Provider<T> {
}
