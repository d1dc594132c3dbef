// Stand-in for Firebase's analytics-connector checks, com.google.firebase.analytics.connector.internal.a_2
// (obfuscated, not served here): what the app's AppMeasurementConnector may hand to the analytics SDK.
// Origins allowed are those the app's own components log under ("clx" Crashlytics, "fiam" in-app
// messaging). Names follow the Analytics rules: a letter, then letters, digits or '_', at most 40
// characters (24 for user properties), no reserved prefix; at most 25 params.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.Set;

import analytics.bridge.AnalyticsConnector.ConditionalUserProperty;

public final class a_2 {

    private static final Set<String> ORIGINS = Set.of("clx", "fiam");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};
    private static final int MAX_NAME_LENGTH = 40;
    private static final int MAX_PROPERTY_NAME_LENGTH = 24;
    private static final int MAX_PARAMS = 25;

    private a_2() {
    }

    /** Whether events may be logged under this origin. */
    public static boolean j(String origin) {
        return origin != null && ORIGINS.contains(origin);
    }

    /** Whether the event name is valid and the params not too many. */
    public static boolean e(String name, Bundle params) {
        return isValidName(name, MAX_NAME_LENGTH) && (params == null || params.size() <= MAX_PARAMS);
    }

    /** Whether the origin may log this event with these param names. */
    public static boolean g(String origin, String name, Bundle params) {
        if (!j(origin)) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!isValidName(key, MAX_NAME_LENGTH)) {
                return false;
            }
        }
        return true;
    }

    /** Stamps the origin into the params, under "_o". */
    public static void d(String origin, String name, Bundle params) {
        params.putString("_o", origin);
    }

    /** Whether the property may be set. */
    public static boolean h(ConditionalUserProperty property) {
        if (property == null || !j(property.origin) || !isValidName(property.name, MAX_PROPERTY_NAME_LENGTH)) {
            return false;
        }
        Object value = property.value;
        return value == null || value instanceof String || value instanceof Long
                || value instanceof Double || value instanceof Boolean;
    }

    /** The property as the SDK keeps it. */
    public static Bundle a(ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", property.origin);
        bundle.putString("name", property.name);
        Object value = property.value;
        if (value instanceof String) {
            bundle.putString("value", (String) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean("value", (Boolean) value);
        }
        return bundle;
    }

    /** The property kept by the SDK. */
    public static ConditionalUserProperty c(Bundle bundle) {
        ConditionalUserProperty property = new ConditionalUserProperty();
        property.origin = bundle.getString("origin");
        property.name = bundle.getString("name");
        property.value = bundle.get("value");
        return property;
    }

    private static boolean isValidName(String name, int maxLength) {
        if (name == null || name.isEmpty() || name.length() > maxLength || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (!Character.isLetterOrDigit(ch) && ch != '_') {
                return false;
            }
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
