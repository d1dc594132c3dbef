/*
 * Declares the platform services the game calls: leaderboards and achievements by index, sign-in
 * state, reviews, ads, analytics and error logging. It also holds the callback classes through
 * which the platform reports sign-in completion and rewards.
 */
package com.welmetia.blockpuzzlegame;

public interface GameServices {


    boolean isSupported();

    void showLeaderboard(final int index);

    String getLeaderboardId(int index);

    String getAchievementId(int i);

    void handleUrl(String requestedUrl);

    void requestReview();

    String getLanguage();

    /**
     * Both showRewardedAd and setRewardListener set the reward receiver; only showRewardedAd may
     * show an ad at once.
     */
    void showRewardedAd(GameServices.RewardListener rewardListener);

    boolean showInterstitial();

    boolean isAdsReady();

    void setRewardListener(GameServices.RewardListener rewardListener);

    void showBanner(boolean bottom);

    void hideBanner();

    void onGamePause();

    void onGameResume();

    void initAds(boolean reward);

    void logEvent(String paramName, String message, String eventName);

    void setUserId(String userId);

    void trackScreen(String screenName);

    void logError(Exception exception);

    boolean isInterstitialReady();

    boolean hasInternet();

    boolean isSignedIn();

    void saveData(String json);

    void registerProduct(String sku);

    void setGameState(int state);

    void notifyLoaded();

    void notifyYield();

    abstract class CompletionListener {
        public abstract void onComplete();
    }

    abstract class RewardListener {
        public boolean rewarded = false;

        public abstract void onReward();
    }

    /**
     * A RewardListener for one ad only: whoever delivers its reward sets rewarded, and gives it no
     * second reward once rewarded is set.
     */
    abstract class OneTimeRewardListener extends RewardListener {
    }
}
