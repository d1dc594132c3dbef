// Stand-in for Crashlytics' Logger (not served here): getLogger() is the shared logger; d(...) logs at
// debug and w(...) at warning level, to android.util.Log under "FirebaseCrashlytics".
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {

    private static final Logger LOGGER = new Logger();
    private static final String TAG = "FirebaseCrashlytics";

    public static Logger getLogger() {
        return LOGGER;
    }

    public void d(String message) {
        Log.d(TAG, message);
    }

    public void w(String message) {
        Log.w(TAG, message);
    }
}
