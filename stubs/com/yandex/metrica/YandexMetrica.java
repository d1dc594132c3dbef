// Stand-in for AppMetrica's old (5.x) entry point com.yandex.metrica.YandexMetrica (not served here).
// Nothing is sent anywhere: it keeps the configuration it is activated with and every report it is
// sent, in order, where a test can read them.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {

    /** One report: its kind ("event", "appOpen", "adRevenue") and what it carried. */
    public static final class Report {
        public final String kind;
        public final String name;
        public final Object value;

        Report(String kind, String name, Object value) {
            this.kind = kind;
            this.name = name;
            this.value = value;
        }
    }

    private static final List<Report> reports = new ArrayList<>();
    private static YandexMetricaConfig activeConfig;
    private static Application trackedApplication;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        trackedApplication = application;
    }

    public static synchronized void reportAppOpen(Activity activity) {
        reports.add(new Report("appOpen", activity.getClass().getName(), activity.getIntent()));
    }

    public static synchronized void reportAppOpen(Intent intent) {
        reports.add(new Report("appOpen", null, intent));
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        reports.add(new Report("event", eventName, attributes == null ? null : new HashMap<>(attributes)));
    }

    public static synchronized void reportAdRevenue(AdRevenue adRevenue) {
        reports.add(new Report("adRevenue", null, adRevenue));
    }

    /** The configuration of the last activate call, or null. */
    public static synchronized YandexMetricaConfig getActiveConfig() {
        return activeConfig;
    }

    /** The reports sent so far. */
    public static synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }
}
