package app.source;

/**
 * Where the insets manager reads the host's insets from.
 */
public interface InsetsSource {
}
