package app.provider;

import settings.Settings;
import store.Store;

/**
 * Works on a store under the given settings.
 */
public class Service {
    private final Store store;

    private final Settings settings;

    public Service(Store store, Settings settings) {
        this.store = store;
        this.settings = settings;
    }
}
