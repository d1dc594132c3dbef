// Stand-in for CAS's banner view listener, AdViewListener (not served here): loaded, clicked, failed
// with an error, presented with the ad.
package com.cleversolutions.ads;

import com.cleversolutions.ads.android.CASBannerView;

public interface AdViewListener {

    void onAdViewLoaded(CASBannerView view);

    void onAdViewClicked(CASBannerView view);

    void onAdViewFailed(CASBannerView view, AdError error);

    void onAdViewPresented(CASBannerView view, AdStatusHandler ad);
}
