// Stand-in for Google Play services' com.google.android.gms.measurement.api.AppMeasurementSdk (not
// served here): the analytics SDK as the app's connector calls it. Nothing is sent anywhere; what it
// is given is kept where a test can read it (events, user properties, the collection flag).
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppMeasurementSdk {

    /** One logged event. */
    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;

        Event(String origin, String name, Bundle params) {
            this.origin = origin;
            this.name = name;
            this.params = params;
        }
    }

    /** The most user properties one app instance may set. */
    private static final int MAX_USER_PROPERTIES = 25;

    public final List<Event> events = new ArrayList<>();
    /** Conditional user properties, as bundles with "origin", "name" and "value". */
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    public volatile boolean dataCollectionEnabled;

    public AppMeasurementSdk(boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public synchronized void logEvent(String origin, String name, Bundle params) {
        events.add(new Event(origin, name, params));
    }

    public synchronized void setConditionalUserProperty(Bundle property) {
        clearConditionalUserProperty(property.getString("origin"), property.getString("name"), null);
        conditionalUserProperties.add(property);
    }

    public synchronized void clearConditionalUserProperty(String origin, String name, Bundle clearEventParams) {
        conditionalUserProperties.removeIf(p -> (origin == null || origin.equals(p.getString("origin")))
                && (name == null || name.equals(p.getString("name"))));
    }

    /** The properties set under the origin whose names start with the prefix (null: all). */
    public synchronized List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        List<Bundle> list = new ArrayList<>();
        for (Bundle p : conditionalUserProperties) {
            String name = p.getString("name", "");
            if ((origin == null || origin.equals(p.getString("origin")))
                    && (namePrefix == null || name.startsWith(namePrefix))) {
                list.add(p);
            }
        }
        return list;
    }

    /** Name to value of the user properties set under the origin (null: all). */
    public synchronized Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> map = new HashMap<>();
        for (Bundle p : getConditionalUserProperties(origin, namePrefix)) {
            map.put(p.getString("name"), p.get("value"));
        }
        return map;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** Sets whether data collection is enabled. */
    public void zza(boolean enabled) {
        dataCollectionEnabled = enabled;
    }
}
