/*
 * Wraps one shared measurement SDK object behind the AnalyticsConnector interface, and getInstance
 * builds it lazily under double-checked locking on the class. Event logging, conditional user
 * properties and listener registration each pass their input through static checks in a_2 before
 * forwarding to the SDK. When a check fails they return silently, or return null. When the config
 * asks to share its data collection default, getInstance also subscribes to DataCollectionEvent so
 * later changes reach the SDK under the same class lock. Bridge listeners are kept per origin in a
 * concurrent map.
 */
package analytics.bridge;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzds;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import appconfig.AppDataCollectionConfig;
import appconfig.DataCollectionEvent;

import events.EventPublisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppMeasurementConnector implements AnalyticsConnector
{
    /**
     * volatile so a thread that reads a non-null instance outside the lock also sees the fully
     * built connector.
     */
    private static volatile AnalyticsConnector instance;

    private final AppMeasurementSdk appMeasurement;

    final Map<String, Object> listeners;

    @KeepForSdk
    @NonNull
    public static AnalyticsConnector getInstance(@NonNull AppDataCollectionConfig dataCollectionConfig, @NonNull Context applicationContext, @NonNull EventPublisher publisher)
    {
        Preconditions.checkNotNull(dataCollectionConfig);
        Preconditions.checkNotNull(applicationContext);
        Preconditions.checkNotNull(publisher);
        Preconditions.checkNotNull(applicationContext.getApplicationContext());

        // The first check avoids locking on every call, and the second check inside the lock stops
        // two threads that both passed the first from each building an SDK object.
        if (instance == null)
        {
            synchronized (AppMeasurementConnector.class)
            {
                if (instance == null)
                {
                    // Capacity 1 matches the single flag this bundle can hold; when sharing is off
                    // the bundle reaches the SDK empty.
                    Bundle bundle = new Bundle(1);

                    if (dataCollectionConfig.shouldShareDataCollectionDefault())
                    {
                        // Keep the SDK's data collection flag in sync with later changes
                        publisher.subscribe(DataCollectionEvent.class, Runnable::run,
                                event -> {
                                    // The subscriber runs on the publishing thread (Runnable::run)
                                    // and reaches the connector through the static field. It
                                    // relies on instance being assigned by the time an event
                                    // arrives, and the class lock orders the update with
                                    // construction.
                                    boolean enabled = ((DataCollectionEvent) event.getPayload()).enabled;
                                    synchronized (AppMeasurementConnector.class)
                                    {
                                        ((AppMeasurementConnector) Preconditions.checkNotNull(
                                                instance))
                                                .appMeasurement.zza(enabled);
                                    }
                                });

                        bundle.putBoolean("dataCollectionDefaultEnabled",
                                dataCollectionConfig.isDataCollectionDefaultEnabled());
                    }

                    instance = new AppMeasurementConnector(
                            zzds.zza(applicationContext, null, null, null, bundle).zzb());
                }
            }
        }

        return instance;
    }

    private AppMeasurementConnector(AppMeasurementSdk appMeasurement)
    {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    @KeepForSdk
    @Override
    public void logEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle bundle)
    {
        // A null bundle is replaced by an empty one, so the checks and the SDK always receive a
        // Bundle.
        if (bundle == null)
        {
            bundle = new Bundle();
        }

        // Three checks run in order: origin, then name with bundle, then all three together. The
        // first that returns false drops the event unlogged; only after all pass does a_2.d run on
        // the bundle and the SDK log it.
        if (!com.google.firebase.analytics.connector.internal.a_2.j(origin))
        {
            return;
        }

        if (!com.google.firebase.analytics.connector.internal.a_2.e(name, bundle))
        {
            return;
        }

        if (!com.google.firebase.analytics.connector.internal.a_2.g(origin, name, bundle))
        {
            return;
        }

        com.google.firebase.analytics.connector.internal.a_2.d(origin, name, bundle);
        appMeasurement.logEvent(origin, name, bundle);
    }

    @KeepForSdk
    @Override
    public void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty)
    {
        // A property that fails the check is dropped; otherwise a_2.a converts it before it goes
        // to the SDK.
        if (!com.google.firebase.analytics.connector.internal.a_2.h(conditionalUserProperty))
        {
            return;
        }

        appMeasurement.setConditionalUserProperty(
                com.google.firebase.analytics.connector.internal.a_2.a(conditionalUserProperty));
    }

    @KeepForSdk
    @Override
    public void clearConditionalUserProperty(@NonNull String origin, @NonNull String name, @NonNull Bundle nameBundle)
    {
        // A null name skips the check and goes to the SDK as is.
        if (name != null && !com.google.firebase.analytics.connector.internal.a_2.e(name, nameBundle))
        {
            return;
        }

        appMeasurement.clearConditionalUserProperty(origin, name, nameBundle);
    }

    @KeepForSdk
    @NonNull
    @Override
    public List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, @NonNull String name)
    {
        // Each bundle the SDK returns becomes one property through a_2.c, and an empty SDK result
        // gives an empty list rather than null.
        List<ConditionalUserProperty> properties = new ArrayList<>();

        for (Bundle b : appMeasurement.getConditionalUserProperties(origin, name))
        {
            properties.add(com.google.firebase.analytics.connector.internal.a_2.c(b));
        }
        return properties;
    }

    @KeepForSdk
    @NonNull
    @Override
    public RegistrationHandle registerListener(@NonNull String origin, @NonNull AnalyticsListener listener)
    {
        Preconditions.checkNotNull(listener);
        // Returns null and registers nothing when the origin fails the check or already has a
        // listener.
        if (!com.google.firebase.analytics.connector.internal.a_2.j(origin))
        {
            return null;
        }

        if (hasListener(origin))
        {
            return null;
        }

        AppMeasurementSdk appMeasurementSDK = appMeasurement;
        Object bridgeListener = null;
        // Only the "fiam" and "clx" origins get a bridge object wrapping the SDK and the caller's
        // listener; any other origin falls through to the null return.
        if ("fiam".equals(origin))
        {
            bridgeListener = new com.google.firebase.analytics.connector.internal.d_2(appMeasurementSDK, listener);
        } else if ("clx".equals(origin))
        {
            bridgeListener = new com.google.firebase.analytics.connector.internal.f_2(appMeasurementSDK, listener);
        }

        if (bridgeListener != null)
        {
            listeners.put(origin, bridgeListener);
            // The handle is a new empty anonymous object, and the map entry stays in place after
            // it is returned.
            return new RegistrationHandle()
            {
            };
        }
        return null;
    }

    private final boolean hasListener(@NonNull String event)
    {
        // An empty origin never counts as registered; any other origin must map to a non-null
        // bridge.
        return !event.isEmpty() && listeners.containsKey(event) &&
                listeners.get(event) != null;
    }

    @KeepForSdk
    @NonNull
    @Override
    public Map<String, Object> getUserProperties(boolean includePrivate)
    {
        // Nulls for the two filter arguments request the whole property map; includePrivate is
        // passed straight through.
        return appMeasurement.getUserProperties(null, null, includePrivate);
    }

    @KeepForSdk
    @Override
    public int getMaxUserProperties(@NonNull String appInstanceId)
    {
        return appMeasurement.getMaxUserProperties(appInstanceId);
    }
}
