package app.insets;

/**
 * Told about changes of the host's insets.
 */
public interface InsetsListener {
}
