// Stand-in for Firebase's FirebaseApp (not served here) under the first commit's obfuscated names:
// static q(Context) initialises the default app once and returns it.
package i8;

import android.content.Context;

public final class f_2 {

    private static f_2 defaultApp;

    private final Context applicationContext;

    private f_2(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized f_2 q(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new f_2(app != null ? app : context);
        }
        return defaultApp;
    }
}
