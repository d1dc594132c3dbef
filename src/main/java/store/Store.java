package store;

/**
 * The store the app's providers hand to what they build.
 */
public class Store {
}
