package app.inject;

import app.config.InsetsConfig;
import app.source.InsetsSource;

/**
 * Applies the insets read from a source under a config.
 */
public class InsetsManager {
    private final InsetsSource source;

    private final InsetsConfig config;

    public InsetsManager(InsetsSource source, InsetsConfig config) {
        this.source = source;
        this.config = config;
    }
}
