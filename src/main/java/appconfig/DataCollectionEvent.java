package appconfig;

/**
 * Published when the app's data-collection default changes.
 */
public class DataCollectionEvent {

    public final boolean enabled;

    public DataCollectionEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
