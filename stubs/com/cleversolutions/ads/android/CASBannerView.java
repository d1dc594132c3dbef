// Stand-in for CAS's banner view, CASBannerView (not served here): a view that shows the banner of its
// manager. With autoload on and banners enabled it loads at once, then reports the banner presented,
// through its listener.
package com.cleversolutions.ads.android;

import android.app.Activity;
import android.widget.FrameLayout;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdViewListener;
import com.cleversolutions.ads.MediationManager;

public class CASBannerView extends FrameLayout {

    private final MediationManager manager;
    private AdViewListener listener;

    public CASBannerView(Activity activity, MediationManager manager) {
        super(activity);
        this.manager = manager;
    }

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void setAutoloadEnabled(boolean enabled) {
        if (enabled && manager.isEnabled(AdType.Banner) && listener != null) {
            listener.onAdViewLoaded(this);
            listener.onAdViewPresented(this, manager.impression(AdType.Banner));
        }
    }
}
