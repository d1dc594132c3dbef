// Stand-in for CAS's (Clever Ads Solutions) entry point, CAS (not served here).
// buildManager(): a manager builder - withConsentFlow, withCasId, withTestAdMode, build(activity)
// builds the MediationManager. getSettings(): the shared settings - setBannerRefreshInterval(seconds),
// setInterstitialInterval(seconds), j(flag) one more boolean option (its name unknown); they are
// kept only.
package com.cleversolutions.ads.android;

import android.app.Activity;

import com.cleversolutions.ads.ConsentFlow;
import com.cleversolutions.ads.MediationManager;

public final class CAS {

    private static final Settings SETTINGS = new Settings();

    private CAS() {
    }

    public static ManagerBuilder buildManager() {
        return new ManagerBuilder();
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static final class ManagerBuilder {
        private ConsentFlow consentFlow;
        private String casId;
        private boolean testMode;

        public ManagerBuilder withConsentFlow(ConsentFlow consentFlow) {
            this.consentFlow = consentFlow;
            return this;
        }

        public ManagerBuilder withCasId(String casId) {
            this.casId = casId;
            return this;
        }

        public ManagerBuilder withTestAdMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public MediationManager build(Activity activity) {
            return new MediationManager(casId);
        }
    }

    public static final class Settings {
        private volatile int bannerRefreshSeconds;
        private volatile int interstitialIntervalSeconds;
        private volatile boolean option;

        public void setBannerRefreshInterval(int seconds) {
            bannerRefreshSeconds = seconds;
        }

        public void setInterstitialInterval(int seconds) {
            interstitialIntervalSeconds = seconds;
        }

        public void j(boolean on) {
            option = on;
        }
    }
}
