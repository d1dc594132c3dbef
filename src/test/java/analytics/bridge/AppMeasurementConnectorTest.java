/*
 * Checks that the analytics connector passes on only some logged events to the measurement SDK. A
 * config that enables data collection by default, plus a lambda that ignores its three arguments,
 * goes to getInstance. Three events are then logged: one through FirebaseEventLogger, and two
 * straight through the connector with the origins "ads" and "clx". The SDK's recorded events are
 * counted before and after, and only the logger's event may appear, under origin clx with its
 * params intact.
 */
package analytics.bridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;


import com.google.android.gms.internal.measurement.zzds;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appconfig.AppDataCollectionConfig;
import crashlytics.bridge.FirebaseEventLogger;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementConnectorTest {

    @Test
    public void logsOnlyEventsOfAnAllowedOrigin() {
        Context context = RuntimeEnvironment.getApplication();
        AppDataCollectionConfig config = new AppDataCollectionConfig() {
            @Override
            public boolean shouldShareDataCollectionDefault() {
                return false;
            }

            @Override
            public boolean isDataCollectionDefaultEnabled() {
                return true;
            }
        };
        AnalyticsConnector connector = AppMeasurementConnector.getInstance(config, context, (type, executor, handler) -> {});
        AppMeasurementSdk sdk = zzds.zza(context, null, null, null, null).zzb();
        // Counting from the current size limits the assertions to events logged by this test.
        int before = sdk.events.size();

        Bundle params = new Bundle();
        params.putInt("score", 120);
        new FirebaseEventLogger(connector).logEvent("level_end", params);
        connector.logEvent("ads", "level_end", new Bundle());
        connector.logEvent("clx", "firebase_level", new Bundle());

        // Of the three calls, exactly one adds an event. The first new entry, at index before, is
        // the logger's level_end with score 120, carrying origin clx.
        assertEquals(before + 1, sdk.events.size());
        AppMeasurementSdk.Event event = sdk.events.get(before);
        assertEquals("clx", event.origin);
        assertEquals("level_end", event.name);
        assertEquals(120, event.params.getInt("score"));
    }
}
