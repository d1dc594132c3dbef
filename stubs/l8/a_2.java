// Stand-in for Firebase's analytics connector as Crashlytics sees it, l8.a_2 (obfuscated, not served
// here): logs an event under an origin. It is the project's analytics.bridge.AnalyticsConnector under
// its short name (that interface extends this one): a(...) is its logEvent(...).
package l8;

import android.os.Bundle;

public interface a_2 {
    void logEvent(String origin, String name, Bundle params);

    default void a(String origin, String name, Bundle params) {
        logEvent(origin, name, params);
    }
}
