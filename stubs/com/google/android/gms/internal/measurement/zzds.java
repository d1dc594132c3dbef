// Stand-in for Google Play services' com.google.android.gms.internal.measurement.zzds (not served
// here): the process-wide analytics client. zza(...) makes it once; zzb() is its AppMeasurementSdk.
// The bundle's "dataCollectionDefaultEnabled" (true when absent) sets the collection flag.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public class zzds {

    private static zzds instance;

    private final AppMeasurementSdk sdk;

    private zzds(Bundle params) {
        sdk = new AppMeasurementSdk(params == null || params.getBoolean("dataCollectionDefaultEnabled", true));
    }

    public static synchronized zzds zza(Context context, String origin, String name, String appId, Bundle params) {
        if (instance == null) {
            instance = new zzds(params);
        }
        return instance;
    }

    public AppMeasurementSdk zzb() {
        return sdk;
    }
}
