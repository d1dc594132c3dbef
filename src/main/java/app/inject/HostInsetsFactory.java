package app.inject;

import lm.e_2;

import app.config.InsetsConfig;

import om.a_2;

import app.source.InsetsSource;

public final class HostInsetsFactory implements e_2<InsetsManager> {
    private final a_2<InsetsSource> sourceProvider;

    private final a_2<InsetsConfig> configProvider;

    public HostInsetsFactory(a_2<InsetsSource> sourceProvider, a_2<InsetsConfig> configProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call reads sourceProvider, then configProvider, and builds a new InsetsManager. Nothing
     * is cached here.
     */
    @Override
    public InsetsManager get() {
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
    public static HostInsetsFactory create(a_2<InsetsSource> sourceProvider, a_2<InsetsConfig> configProvider) {
        return new HostInsetsFactory(sourceProvider, configProvider);
    }
}
