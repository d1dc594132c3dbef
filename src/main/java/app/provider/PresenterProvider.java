/*
 * Dagger factory for Presenter: get() takes a Model from the injected provider on every call and
 * builds a new Presenter, and the static create builds one from a Model directly.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import model.Model;

public final class PresenterProvider implements Factory<Presenter> {
  private final Provider<Model> provider;

  public PresenterProvider(Provider<Model> provider) {
    this.provider = provider;
  }

  public static Presenter create(Model model) {
    return new Presenter(model);
  }

  public static PresenterProvider createFactory(Provider<Model> provider) {
    return new PresenterProvider(provider);
  }

  @Override
  public Presenter get() {
    return create(provider.get());
  }
}
