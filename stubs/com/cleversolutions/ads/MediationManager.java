// Stand-in for CAS's mediation manager, MediationManager (not served here). It is the project's own
// app.ads.AdManager. No network is asked: an enabled ad type loads at once and stays loaded. A shown
// ad reports itself shown, then (rewarded only) completes, then closes, through the app's own callback
// (AdCallback, the app's AdEventListener), on the UI thread. setEnabled(type, on) enables a type.
package com.cleversolutions.ads;

import android.app.Activity;

import app.ads.AdManager;

import java.util.EnumSet;
import java.util.Set;

public class MediationManager implements AdManager {

    private final String casId;
    private final Set<AdType> enabled = EnumSet.noneOf(AdType.class);

    public MediationManager(String casId) {
        this.casId = casId;
    }

    public synchronized void setEnabled(AdType type, boolean enable) {
        if (enable) {
            enabled.add(type);
        } else {
            enabled.remove(type);
        }
    }

    public synchronized boolean isEnabled(AdType type) {
        return enabled.contains(type);
    }

    public boolean isRewardedAdReady() {
        return isEnabled(AdType.Rewarded);
    }

    public boolean isInterstitialReady() {
        return isEnabled(AdType.Interstitial);
    }

    public void showRewardedAd(Activity activity, AdCallback callback) {
        show(activity, AdType.Rewarded, callback);
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        show(activity, AdType.Interstitial, callback);
    }

    /** The impression of an ad of this type. */
    public AdStatusHandler impression(AdType type) {
        return new Impression(type, casId);
    }

    private void show(Activity activity, AdType type, AdCallback callback) {
        activity.runOnUiThread(() -> {
            if (!isEnabled(type)) {
                callback.onError(type + " ad is not loaded");
                return;
            }
            callback.onAdLoaded(impression(type));
            if (type == AdType.Rewarded) {
                callback.onComplete();
            }
            callback.onClosed();
        });
    }

    /** An ad served by this stand-in: no network and no price. */
    private static final class Impression implements AdStatusHandler {
        private final AdType type;
        private final String identifier;

        Impression(AdType type, String identifier) {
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
        public AdType getAdType() {
            return type;
        }

        @Override
        public double getCpm() {
            return 0;
        }
    }
}
