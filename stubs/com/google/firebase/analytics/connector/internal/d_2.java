// Stand-in for Firebase's analytics-connector bridge for origin "fiam" (in-app messaging),
// com.google.firebase.analytics.connector.internal.d_2 (obfuscated, not served here): joins the
// analytics SDK to the listener the app registered for that origin.
package com.google.firebase.analytics.connector.internal;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import analytics.bridge.AnalyticsConnector.AnalyticsListener;

public final class d_2 {

    private final AppMeasurementSdk appMeasurement;
    private final AnalyticsListener listener;

    public d_2(AppMeasurementSdk appMeasurement, AnalyticsListener listener) {
        this.appMeasurement = appMeasurement;
        this.listener = listener;
    }
}
