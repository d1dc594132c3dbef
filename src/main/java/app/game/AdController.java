package app.game;

import com.welmetia.blockpuzzlegame.AdCallback;

/** Ad operations that the platform code provides to the game. */
public interface AdController {
    boolean isInterstitialReady();
    void loadInterstitial();
    boolean showInterstitial();
    boolean isRewardedReady();
    /**
     * Interstitial and rewarded ads take separate listeners, so each can react to its own results.
     */
    void setListener(final AdCallback listener);
    void setRewardListener(final AdCallback listener);
    void setBannerVisible(boolean visible);

    void logEvent(String eventName, boolean significant);
}
