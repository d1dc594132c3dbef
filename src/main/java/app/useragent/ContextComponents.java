package app.useragent;

import android.content.Context;

import n8.q_2;

import app.useragent.f_2;

/**
 * Creates user agent components from fixed values or from a {@link Context}.
 */
public class ContextComponents {

  /**
   * The version is computed from the container's Context each time the factory builds the
   * instance, not when the component is declared.
   */
  public static n8.c_2<?> contextComponent(String name, ContextComponents.ValueProvider<Context> versionSource) {
    return n8.c_2.m(f_2.class)
        .b(q_2.i(Context.class))
        .e(container -> ContextComponents.createContextInstance(name, versionSource, container)).c();
  }

  /**
   * Fixed name and version, registered as a ready-made f_2 value.
   */
  public static n8.c_2<?> nameComponent(String name, String version) {
    return n8.c_2.l(f_2.a(name, version), f_2.class);
  }

  private static f_2 createContextInstance(String name, ContextComponents.ValueProvider<Context> valueProvider, n8.d_2 container) {
    return f_2.a(name, valueProvider.provide(container.a(Context.class)));
  }

  public interface ValueProvider<T> {

    String provide(T value);
  }
}
