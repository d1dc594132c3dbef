package app.insets;

/**
 * Declaration order sets ordinal() and values() order; reordering changes both.
 */
public enum Theme {
    /**
     * Default dark theme
     */
    DEFAULT_DARK,

    /**
     * Light theme
     */
    LIGHT,

    /**
     * Night blue theme
     */
    NIGHT_BLUE
}
