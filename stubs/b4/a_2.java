// Stand-in for CAS's ad content callback, b4.a_2 (obfuscated, not served here): c(ad) shown,
// a(message) show failed, b() clicked, onComplete() rewarded ad watched, onClosed(). It is the
// project's own app.ads.AdEventListener under other names: onAdLoaded(ad) hands on to c(ad),
// onError(message) to a(message), onShown() to b().
package b4;

import app.ads.AdEventListener;
import app.ads.AdObject;
import app.ads.g_2;

public interface a_2 extends AdEventListener {

    void c(g_2 ad);

    void a(String message);

    void b();

    @Override
    default void onAdLoaded(AdObject ad) {
        c((g_2) ad);
    }

    @Override
    default void onError(String message) {
        a(message);
    }

    @Override
    default void onShown() {
        b();
    }
}
