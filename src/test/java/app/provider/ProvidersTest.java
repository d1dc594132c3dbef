/*
 * Checks that the two provider factories build a fresh object on every get. PresenterProvider
 * wraps a Model constructor, and ServiceProvider calls both its Store and Settings suppliers,
 * which are counted here with atomic counters.
 */
package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import model.Model;
import settings.Settings;
import store.Store;

public class ProvidersTest {

    @Test
    public void presenterProviderBuildsANewPresenterEachGet() {
        PresenterProvider provider = PresenterProvider.createFactory(Model::new);

        Presenter first = provider.get();
        assertNotNull(first);
        assertNotSame(first, provider.get());
    }

    @Test
    public void serviceProviderAsksBothProvidersEachGet() {
        AtomicInteger stores = new AtomicInteger();
        AtomicInteger settings = new AtomicInteger();
        ServiceProvider provider = ServiceProvider.createFactory(
                () -> { stores.incrementAndGet(); return new Store(); },
                () -> { settings.incrementAndGet(); return new Settings(); });

        // Two gets must give two distinct services, and each supplier must have run exactly twice,
        // once per get.
        assertNotSame(provider.get(), provider.get());
        assertEquals(2, stores.get());
        assertEquals(2, settings.get());
    }
}
