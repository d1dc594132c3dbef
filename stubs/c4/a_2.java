// Stand-in for CAS's (Clever Ads Solutions) entry point, c4.a_2 (obfuscated, not served here).
// a(): a manager builder - a(consent flow), d(CAS id), b(test mode), c(activity) builds the app.ads.p_2
// manager. c(): the shared settings - h(seconds) banner refresh, k(seconds) interstitial interval,
// j(flag) one more boolean option; they are kept only.
package c4;

import android.app.Activity;

import app.ads.l_2;
import app.ads.p_2;

public final class a_2 {

    private static final Settings SETTINGS = new Settings();

    private a_2() {
    }

    public static ManagerBuilder a() {
        return new ManagerBuilder();
    }

    public static Settings c() {
        return SETTINGS;
    }

    public static final class ManagerBuilder {
        private l_2 consentFlow;
        private String casId;
        private boolean testMode;

        public ManagerBuilder a(l_2 consentFlow) {
            this.consentFlow = consentFlow;
            return this;
        }

        public ManagerBuilder d(String casId) {
            this.casId = casId;
            return this;
        }

        public ManagerBuilder b(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public p_2 c(Activity activity) {
            return new p_2(casId);
        }
    }

    public static final class Settings {
        private volatile int bannerRefreshSeconds;
        private volatile int interstitialIntervalSeconds;
        private volatile boolean option;

        public void h(int seconds) {
            bannerRefreshSeconds = seconds;
        }

        public void k(int seconds) {
            interstitialIntervalSeconds = seconds;
        }

        public void j(boolean on) {
            option = on;
        }
    }
}
