// Stand-in for CAS's mediation manager, app.ads.p_2 (an obfuscated SDK name in the app's package, not
// served here). It is the project's own app.ads.AdManager. No network is asked: an enabled ad type
// loads at once and stays loaded. A shown ad reports itself shown, then (rewarded only) completes,
// then closes, through the app's own callback (b4.a_2, the app's AdEventListener), on the UI thread.
// b(type, on) enables a type; a()/c(...) are rewarded ready/show, g()/f(...) interstitial.
package app.ads;

import android.app.Activity;

import java.util.EnumSet;
import java.util.Set;

public class p_2 implements AdManager {

    private final String casId;
    private final Set<h_2> enabled = EnumSet.noneOf(h_2.class);

    public p_2(String casId) {
        this.casId = casId;
    }

    public synchronized void b(h_2 type, boolean enable) {
        if (enable) {
            enabled.add(type);
        } else {
            enabled.remove(type);
        }
    }

    public synchronized boolean isEnabled(h_2 type) {
        return enabled.contains(type);
    }

    public boolean a() {
        return isEnabled(h_2.Rewarded);
    }

    public boolean g() {
        return isEnabled(h_2.Interstitial);
    }

    public void c(Activity activity, b4.a_2 callback) {
        show(activity, h_2.Rewarded, callback);
    }

    public void f(Activity activity, b4.a_2 callback) {
        show(activity, h_2.Interstitial, callback);
    }

    /** The impression of an ad of this type. */
    public g_2 impression(h_2 type) {
        return new Impression(type, casId);
    }

    private void show(Activity activity, h_2 type, b4.a_2 callback) {
        activity.runOnUiThread(() -> {
            if (!isEnabled(type)) {
                callback.onError(type + " ad is not loaded");
                return;
            }
            callback.onAdLoaded(impression(type));
            if (type == h_2.Rewarded) {
                callback.onComplete();
            }
            callback.onClosed();
        });
    }

    /** An ad served by this stand-in: no network and no price. */
    private static final class Impression implements g_2 {
        private final h_2 type;
        private final String identifier;

        Impression(h_2 type, String identifier) {
            this.type = type;
            this.identifier = identifier;
        }

        @Override
        public int getPriceAccuracy() {
            return 2;
        }

        @Override
        public String getNetwork() {
            return "none";
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public h_2 getAdType() {
            return type;
        }

        @Override
        public double getCpm() {
            return 0;
        }
    }
}
