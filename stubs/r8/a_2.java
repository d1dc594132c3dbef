// Stand-in for Crashlytics' analytics event logger, r8.a_2 (obfuscated, not served here): logs one
// Crashlytics event by name with its params.
package r8;

import android.os.Bundle;

public interface a_2 {
    void a(String name, Bundle params);
}
