// Stand-in for Firebase's analytics connector as Crashlytics sees it, l8.a_2 (obfuscated, not served
// here): logs an event under an origin.
package l8;

import android.os.Bundle;

public interface a_2 {
    void a(String origin, String name, Bundle params);
}
