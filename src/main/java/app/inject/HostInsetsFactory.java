/*
 * Supplies InsetsManager objects to Dagger. get() pulls an InsetsSource and an InsetsConfig from
 * the two stored providers and hands them to newInstance, which calls the InsetsManager
 * constructor. The constructor and create() only store the providers, so nothing is resolved until
 * get() runs.
 */
package app.inject;

import dagger.internal.Factory;

import app.config.InsetsConfig;

import javax.inject.Provider;

import app.source.InsetsSource;

public final class HostInsetsFactory implements Factory<InsetsManager> {
    private final Provider<InsetsSource> sourceProvider;

    private final Provider<InsetsConfig> configProvider;

    public HostInsetsFactory(Provider<InsetsSource> sourceProvider, Provider<InsetsConfig> configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public InsetsManager get() {
        // Both providers are queried on every call, source before config because Java evaluates
        // arguments left to right, so each get() builds a new InsetsManager.
        return newInstance(sourceProvider.get(), configProvider.get());
    }

    /**
     * Creates a new instance of {@link InsetsManager}.
     */
    public static InsetsManager newInstance(InsetsSource source, InsetsConfig config) {
        return new InsetsManager(source, config);
    }

    /**
     * Creates a new instance of {@link HostInsetsFactory}.
     */
    public static HostInsetsFactory create(Provider<InsetsSource> sourceProvider, Provider<InsetsConfig> configProvider) {
        return new HostInsetsFactory(sourceProvider, configProvider);
    }
}
