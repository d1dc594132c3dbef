package app.config;

/**
 * How the insets manager applies the host's insets.
 */
public class InsetsConfig {
}
