package appconfig;

/**
 * The app's data-collection settings as the analytics connector reads them.
 */
public interface AppDataCollectionConfig {

    /**
     * Whether the app's data-collection default is shared with the analytics SDK.
     */
    boolean shouldShareDataCollectionDefault();

    boolean isDataCollectionDefaultEnabled();
}
