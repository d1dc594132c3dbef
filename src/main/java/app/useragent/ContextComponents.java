/*
 * Builds LibraryVersion components that go into a set. nameComponent wraps a fixed name and
 * version as a ready value. contextComponent waits until the container supplies a Context, then
 * its ValueProvider turns that Context into the version string.
 */
package app.useragent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * Creates user agent components from fixed values or from a {@link Context}.
 */
public class ContextComponents {

  /**
   * The version is computed lazily: the factory runs only when the container resolves the
   * LibraryVersion set, and a Context must be registered because the dependency is required.
   */
  public static Component<?> contextComponent(String name, ContextComponents.ValueProvider<Context> versionSource) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(container -> ContextComponents.createContextInstance(name, versionSource, container)).build();
  }

  /**
   * Fixed name and version, registered as a ready-made LibraryVersion value.
   */
  public static Component<?> nameComponent(String name, String version) {
    return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  private static LibraryVersion createContextInstance(String name, ContextComponents.ValueProvider<Context> valueProvider, ComponentContainer container) {
    return LibraryVersion.create(name, valueProvider.provide(container.get(Context.class)));
  }

  public interface ValueProvider<T> {

    String provide(T value);
  }
}
