// Stand-in for Crashlytics' logger, q8.g_2 (obfuscated, not served here): f() is the shared logger;
// b(...) logs at debug and k(...) at warning level, to android.util.Log under "FirebaseCrashlytics".
package q8;

import android.util.Log;

public class g_2 {

    private static final g_2 LOGGER = new g_2();
    private static final String TAG = "FirebaseCrashlytics";

    public static g_2 f() {
        return LOGGER;
    }

    public void b(String message) {
        Log.d(TAG, message);
    }

    public void k(String message) {
        Log.w(TAG, message);
    }
}
