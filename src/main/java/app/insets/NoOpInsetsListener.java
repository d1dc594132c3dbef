package app.insets;

/**
 * No-op insets listener implementation that does nothing.
 */
public final class NoOpInsetsListener implements InsetsListener {

    /**
     * The private constructor keeps this the only instance, so reuse it.
     */
    public static final NoOpInsetsListener INSTANCE = new NoOpInsetsListener();

    private NoOpInsetsListener() {}
}
