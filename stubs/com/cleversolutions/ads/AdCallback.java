// Stand-in for CAS's ad content callback, AdCallback (not served here): onShown(ad),
// onShowFailed(message), onClicked(), onComplete() rewarded ad watched, onClosed(). It is the
// project's own app.ads.AdEventListener under other names: onAdLoaded(ad) hands on to onShown(ad), onError(message)
// to onShowFailed(message), onShown() to onClicked().
package com.cleversolutions.ads;

import app.ads.AdEventListener;
import app.ads.AdObject;

public interface AdCallback extends AdEventListener {

    void onShown(AdStatusHandler ad);

    void onShowFailed(String message);

    void onClicked();

    @Override
    default void onAdLoaded(AdObject ad) {
        onShown((AdStatusHandler) ad);
    }

    @Override
    default void onError(String message) {
        onShowFailed(message);
    }

    @Override
    default void onShown() {
        onClicked();
    }
}
