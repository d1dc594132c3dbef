// Stand-in for Crashlytics' AnalyticsEventLogger (not served here): logs one Crashlytics event by name
// with its params.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
