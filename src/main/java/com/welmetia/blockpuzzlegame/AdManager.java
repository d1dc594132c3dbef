package com.welmetia.blockpuzzlegame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.game.AdController;

import app.ads.g_2;
import app.ads.h_2;
import app.ads.i_2;
import app.ads.l_2;
import app.ads.p_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.AdRevenue;
import com.yandex.metrica.AdType;
import com.yandex.metrica.YandexMetrica;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Every method except the constructor and setRewardListener uses interstitial, which exists only
 * after logEvent. banner stays null unless logEvent got reward true.
 */
public class AdManager implements AdController {

    private final Activity activity;
    private final FirebaseAnalytics analytics;
    public Handler handler;
    private AdCallback callback;
    private p_2 interstitial;
    private c4.b_2 banner;


    public AdManager(Activity activity, FirebaseAnalytics analytics, Handler handler) {
        this.activity = activity;
        this.analytics = analytics;
        this.handler = handler;
    }

    /**
     * Reports one impression to both Firebase and AppMetrica. data is fixed per format: 1.5 for
     * full-screen ads and 0.1 for the banner.
     */
    private void trackImpression(g_2 adObject, double data) {
        logAdImpression(adObject, data);
        reportAdRevenue(adObject, data);
    }

    private void reportAdRevenue(g_2 adObject, double data) {
        Map<String, String> extra = new HashMap<>();
        BigDecimal decimal;
        if (adObject.getPriceAccuracy() != 2) {
            extra.put("CAS", "CAS_SUCCESS");
            // Accuracy other than 2 keeps 90%. For example, 1.5 gives 0.00135, while accuracy 2
            // gives 0.0015. The value passes through String so BigDecimal holds the printed
            // decimal, not the double's exact binary expansion.
            decimal = new BigDecimal(String.valueOf(data * 0.9E-3));
        } else {
            extra.put("CAS", "CAS_UNDISCLOSED");
            decimal = new BigDecimal(String.valueOf(data * 1E-3));
        }
        AdRevenue adRevenue = AdRevenue.newBuilder(decimal, Currency.getInstance("USD"))
                .withAdNetwork(adObject.getNetwork())
                .withAdPlacementName(adObject.getIdentifier())
                .withAdUnitId(adObject.getIdentifier())
                .withAdUnitName(adObject.getAdType().name())
                .withAdType(AdType.valueOf(adObject.getAdType().name().toUpperCase(Locale.ROOT)))
                .withAdPlacementName(adObject.getAdType().name())
                .withPayload(extra)
                .build();
        YandexMetrica.reportAdRevenue(adRevenue);
    }

    private void logAdImpression(g_2 adObject, double data) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", adObject.getNetwork());
        bundle.putString("ad_source", adObject.getNetwork());
        bundle.putString("ad_format", adObject.getAdType().name());
        bundle.putString("ad_unit_name", adObject.getIdentifier());
        // Accuracy other than 2 uses the network CPM: a CPM of 2.0 gives about 0.0018. Accuracy 2
        // uses data instead, so 1.5 gives 0.0015.
        if (adObject.getPriceAccuracy() != 2) {
            bundle.putDouble("value", adObject.getCpm() / 1000d * 0.9f);
        } else {
            bundle.putDouble("value", data / 1000d);
        }
        bundle.putString("currency", "USD");
        analytics.logEvent("ad_impression", bundle);
    }


    @Override
    public void setListener(AdCallback callback) {
        // The callback is stored even when no ad is ready. It then fires on a later completion of
        // this show callback.
        this.callback = callback;

        if (interstitial.a()) {
            interstitial.c(activity, new b4.a_2() {
                @Override
                public void c(@NonNull g_2 adObject) {
                    trackImpression(adObject, 1.5);
                }

                @Override
                public void a(@NonNull String s) {
                }

                @Override
                public void b() {
                }

                @Override
                public void onComplete() {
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


    @Override
    public void loadInterstitial() {
        // Returns early with no banner or an already invisible one. banner is checked again in the
        // posted task because it runs later.
        if (banner == null) {
            return;
        }
        if (banner.getVisibility() == View.INVISIBLE) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (banner != null) {
                    banner.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void setBannerVisible(final boolean bottom) {
        // With reward false at setup there is no banner, so this does nothing.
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


    @Override
    public void logEvent(String packageName, boolean reward) {
        interstitial = c4.a_2.a()
                .a(new l_2().l("https://developer.example/wp-content/uploads/2021/10/Privacy_Policy.html"))
                .d(packageName)
                .b(false)
                .c(activity);

        // Rewarded is always enabled. Interstitial and banner are enabled only when reward is
        // true.
        interstitial.b(h_2.Rewarded, true);

        if (reward) {
            interstitial.b(h_2.Interstitial, true);
            interstitial.b(h_2.Banner, true);
            banner = new c4.b_2(activity, interstitial);
            banner.setAdListener(new i_2() {
                @Override
                public void a(@NonNull c4.b_2 view) {
                }

                @Override
                public void b(@NonNull c4.b_2 view) {
                }

                @Override
                public void c(@NonNull c4.b_2 view, @NonNull b4.b_2 error) {
                }

                @Override
                public void d(@NonNull c4.b_2 view, @NonNull g_2 adObject) {
                    trackImpression(adObject, 0.1);
                }

            });

            // The banner is attached and starts autoloading only inside this posted task, after
            // the current work on the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    activity.addContentView(banner, params);
                    banner.setAutoloadEnabled(true);
                    c4.a_2.c().h(20);
                }
            });
        }

        c4.a_2.c().k(120);
        c4.a_2.c().j(true);
    }

    @Override
    public boolean showInterstitial() {
        // true means a show was requested, not that it finished. onComplete below is empty, so no
        // AdCallback fires for interstitials.
        if (interstitial.g()) {
            interstitial.f(activity, new b4.a_2() {
                @Override
                public void c(@NonNull g_2 adObject) {
                    trackImpression(adObject, 1.5);
                }

                @Override
                public void a(@NonNull String s) {
                }

                @Override
                public void b() {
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
        return interstitial.a();
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitial.g();
    }

    @Override
    public void setRewardListener(AdCallback callback) {
        // Shares one slot with setListener, so whichever call came last receives completion.
        this.callback = callback;
    }
}
