package insets;

/**
 * A result the host hands back.
 */
public class ResultInsets {
}
