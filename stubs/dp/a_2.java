// Stand-in for the RuStore app update manager factory (not served here) under the first commit's
// obfuscated names: the instance a, a(Context) makes a manager (cp.a_2).
package dp;

import android.content.Context;

public final class a_2 {

    public static final a_2 a = new a_2();

    private a_2() {
    }

    public cp.a_2 a(Context context) {
        return new cp.a_2(context);
    }
}
