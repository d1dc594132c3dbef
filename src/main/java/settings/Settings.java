package settings;

/**
 * The settings the app's providers hand to what they build.
 */
public class Settings {
}
