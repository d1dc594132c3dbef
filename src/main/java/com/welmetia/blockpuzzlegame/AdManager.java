/*
 * Wraps the CAS mediation SDK behind the game's AdController interface. logEvent builds the
 * MediationManager and, when asked, a bottom banner; the show and readiness methods then query or
 * use that manager. Each shown rewarded ad, shown interstitial or presented banner passes its
 * AdStatusHandler to trackImpression, which logs a Firebase ad_impression event and reports
 * revenue to AppMetrica. Banner view changes are posted through handler rather than made on the
 * calling thread. One callback field holds the reward receiver, and a rewarded ad's completion
 * goes to whatever callback is stored at that moment.
 */
package com.welmetia.blockpuzzlegame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.game.AdController;

import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.AdStatusHandler;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdViewListener;
import com.cleversolutions.ads.ConsentFlow;
import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.android.CASBannerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.AdRevenue;
import com.yandex.metrica.YandexMetrica;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Every method except the constructor and setRewardListener uses manager, which exists only
 * after logEvent. banner stays null unless logEvent got reward true.
 */
public class AdManager implements AdController {

    private final Activity activity;
    private final FirebaseAnalytics analytics;
    /**
     * Runs every banner view change; the banner built in logEvent is attached to the activity only
     * when this handler runs the posted task.
     */
    public Handler handler;
    /**
     * Replaced by both setListener and setRewardListener and read only when a rewarded ad
     * completes, so the last one set receives the reward.
     */
    private AdCallback callback;
    private MediationManager manager;
    private CASBannerView banner;


    public AdManager(Activity activity, FirebaseAnalytics analytics, Handler handler) {
        this.activity = activity;
        this.analytics = analytics;
        this.handler = handler;
    }

    /**
     * Sends one impression to both analytics back ends with a fixed number per format: 1.5 for
     * rewarded and interstitial shows, 0.1 for banner presentations.
     */
    private void trackImpression(AdStatusHandler adObject, double data) {
        logAdImpression(adObject, data);
        reportAdRevenue(adObject, data);
    }

    /**
     * Scales data by one thousandth to get a single USD amount for AppMetrica, and tags the
     * payload by price accuracy.
     */
    private void reportAdRevenue(AdStatusHandler adObject, double data) {
        Map<String, String> extra = new HashMap<>();
        BigDecimal decimal;
        // Any price accuracy other than 2 takes ten percent off: data 1.5 gives 1.5 × 0.0009 =
        // 0.00135, while accuracy 2 gives 1.5 × 0.001 = 0.0015.
        if (adObject.getPriceAccuracy() != 2) {
            extra.put("CAS", "CAS_SUCCESS");
            // Going through String.valueOf keeps the short decimal form of the double instead of
            // the exact binary expansion that new BigDecimal(double) would produce.
            decimal = new BigDecimal(String.valueOf(data * 0.9E-3));
        } else {
            extra.put("CAS", "CAS_UNDISCLOSED");
            decimal = new BigDecimal(String.valueOf(data * 1E-3));
        }
        // The AppMetrica ad type is found with enum valueOf on the upper-cased CAS type name, so a
        // name with no matching constant throws IllegalArgumentException.
        AdRevenue adRevenue = AdRevenue.newBuilder(decimal, Currency.getInstance("USD"))
                .withAdNetwork(adObject.getNetwork())
                .withAdPlacementName(adObject.getIdentifier())
                .withAdUnitId(adObject.getIdentifier())
                .withAdUnitName(adObject.getAdType().name())
                .withAdType(com.yandex.metrica.AdType.valueOf(adObject.getAdType().name().toUpperCase(Locale.ROOT)))
                .withAdPlacementName(adObject.getAdType().name())
                .withPayload(extra)
                .build();
        YandexMetrica.reportAdRevenue(adRevenue);
    }

    /**
     * Builds the Firebase ad_impression event; the network name fills both ad_platform and
     * ad_source.
     */
    private void logAdImpression(AdStatusHandler adObject, double data) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", adObject.getNetwork());
        bundle.putString("ad_source", adObject.getNetwork());
        bundle.putString("ad_format", adObject.getAdType().name());
        bundle.putString("ad_unit_name", adObject.getIdentifier());
        // This branch uses the ad's own CPM instead of data: a CPM of 2.0 gives 2.0 / 1000 × 0.9,
        // about 0.0018. With accuracy 2 it uses data, so 1.5 gives 0.0015.
        if (adObject.getPriceAccuracy() != 2) {
            bundle.putDouble("value", adObject.getCpm() / 1000d * 0.9f);
        } else {
            bundle.putDouble("value", data / 1000d);
        }
        bundle.putString("currency", "USD");
        analytics.logEvent("ad_impression", bundle);
    }


    /**
     * Stores the callback and, if a rewarded ad is loaded, shows it at once. When none is ready,
     * the call returns without showing anything or notifying anyone, and the callback stays
     * stored.
     */
    @Override
    public void setListener(AdCallback callback) {
        this.callback = callback;

        if (manager.isRewardedAdReady()) {
            manager.showRewardedAd(activity, new com.cleversolutions.ads.AdCallback() {
                @Override
                public void onShown(@NonNull AdStatusHandler adObject) {
                    trackImpression(adObject, 1.5);
                }

                @Override
                public void onShowFailed(@NonNull String s) {
                }

                @Override
                public void onClicked() {
                }

                @Override
                public void onComplete() {
                    // Reads the outer field when the ad completes, not the argument passed in, so
                    // a later setRewardListener or setListener redirects the reward; if the field
                    // is null, the reward is dropped.
                    if (AdManager.this.callback != null) {
                        AdManager.this.callback.onComplete();
                    }
                }

                @Override
                public void onClosed() {
                }

            });
        }
    }


    /**
     * Hides the banner and loads no interstitial. It returns at once before a banner exists, or
     * once a posted hide has made it INVISIBLE.
     */
    @Override
    public void loadInterstitial() {
        if (banner == null) {
            return;
        }
        if (banner.getVisibility() == View.INVISIBLE) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the task runs later on the handler's thread.
                if (banner != null) {
                    banner.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * true pins the banner to top centre and false to bottom centre. Each call replaces its layout
     * params and sets it VISIBLE, which undoes the hide done by loadInterstitial.
     */
    @Override
    public void setBannerVisible(final boolean bottom) {
        if (banner == null) {
            return;
        }
        if (bottom) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (banner != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        banner.setLayoutParams(params);
                        banner.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (banner != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        banner.setLayoutParams(params);
                        banner.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    /**
     * Sets up the ad stack and logs nothing; packageName becomes the CAS id. A second call builds
     * a new manager and, with reward true, adds another banner view to the activity.
     */
    @Override
    public void logEvent(String packageName, boolean reward) {
        manager = CAS.buildManager()
                .withConsentFlow(new ConsentFlow().withPrivacyPolicy("https://developer.example/wp-content/uploads/2021/10/Privacy_Policy.html"))
                .withCasId(packageName)
                .withTestAdMode(false)
                .build(activity);

        // Rewarded ads are enabled whatever reward is; interstitials and the banner are enabled
        // only when reward is true.
        manager.setEnabled(AdType.Rewarded, true);

        if (reward) {
            manager.setEnabled(AdType.Interstitial, true);
            manager.setEnabled(AdType.Banner, true);
            banner = new CASBannerView(activity, manager);
            // Only presentation is tracked; load, click and failure events are ignored.
            banner.setAdListener(new AdViewListener() {
                @Override
                public void onAdViewLoaded(@NonNull CASBannerView view) {
                }

                @Override
                public void onAdViewClicked(@NonNull CASBannerView view) {
                }

                @Override
                public void onAdViewFailed(@NonNull CASBannerView view, @NonNull AdError error) {
                }

                @Override
                public void onAdViewPresented(@NonNull CASBannerView view, @NonNull AdStatusHandler adObject) {
                    trackImpression(adObject, 0.1);
                }

            });

            // Attaching the view, turning on autoload and setting the refresh interval of 20 run
            // together, so the banner only starts loading once it is in the layout at bottom
            // centre.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    activity.addContentView(banner, params);
                    banner.setAutoloadEnabled(true);
                    CAS.getSettings().setBannerRefreshInterval(20);
                }
            });
        }

        // The interstitial interval of 120 goes to the global CAS settings and is set whether or
        // not reward enabled interstitials.
        CAS.getSettings().setInterstitialInterval(120);
        CAS.getSettings().j(true);
    }

    /**
     * Returns true only when an interstitial was ready and its show was requested; false means
     * nothing was shown. Completion and close events are ignored, so callers get no signal when
     * the ad ends.
     */
    @Override
    public boolean showInterstitial() {
        if (manager.isInterstitialReady()) {
            manager.showInterstitial(activity, new com.cleversolutions.ads.AdCallback() {
                @Override
                public void onShown(@NonNull AdStatusHandler adObject) {
                    trackImpression(adObject, 1.5);
                }

                @Override
                public void onShowFailed(@NonNull String s) {
                }

                @Override
                public void onClicked() {
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onClosed() {
                }

            });
            return true;
        }
        return false;

    }

    @Override
    public boolean isRewardedReady() {
        return manager.isRewardedAdReady();
    }

    @Override
    public boolean isInterstitialReady() {
        return manager.isInterstitialReady();
    }

    /**
     * Only swaps the receiver for the current or next rewarded completion; no ad is shown.
     */
    @Override
    public void setRewardListener(AdCallback callback) {
        this.callback = callback;
    }
}
