/*
 * Dagger factory for Service: get() fetches a Store and then Settings from their providers on
 * every call and passes both to a new Service. The static create builds one from instances already
 * in hand, and createFactory wraps the two providers.
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;
import settings.Settings;
import store.Store;

public final class ServiceProvider implements Factory<Service> {
  private final Provider<Store> provider;

  private final Provider<Settings> secondProvider;

  public ServiceProvider(Provider<Store> provider, Provider<Settings> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  public static Service create(Store store, Settings settings) {
    return new Service(store, settings);
  }

  public static ServiceProvider createFactory(Provider<Store> provider,
      Provider<Settings> secondProvider) {
    return new ServiceProvider(provider, secondProvider);
  }

  @Override
  public Service get() {
    return create(provider.get(), secondProvider.get());
  }
}
