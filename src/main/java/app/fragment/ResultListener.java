package app.fragment;

/**
 * Told about the host's results.
 */
public interface ResultListener {
}
