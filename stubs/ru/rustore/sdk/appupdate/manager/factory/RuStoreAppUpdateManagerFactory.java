// Stand-in for the RuStore app update manager factory, RuStoreAppUpdateManagerFactory (not served
// here): INSTANCE.create(Context) makes a manager.
package ru.rustore.sdk.appupdate.manager.factory;

import android.content.Context;

import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager;

public final class RuStoreAppUpdateManagerFactory {

    public static final RuStoreAppUpdateManagerFactory INSTANCE = new RuStoreAppUpdateManagerFactory();

    private RuStoreAppUpdateManagerFactory() {
    }

    public RuStoreAppUpdateManager create(Context context) {
        return new RuStoreAppUpdateManager(context);
    }
}
