/*
 * Hosts the libGDX game on Android and serves as its GameServices bridge. onCreate builds
 * MainScreen with a Play Games session and starts AppMetrica and Firebase. It also picks a
 * purchase manager and, when billingEnabled is set, requests review info and checks for updates
 * through RuStore. Ad calls go to the AdController created in initAds, which must run before any
 * ad method. Sign-in results arrive in onActivityResult and pass through onSignedIn to the session
 * and signInListener, and Remote Config values are copied into gameState after a successful fetch.
 */
package com.welmetia.blockpuzzlegame;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;

import app.game.AdController;
import app.game.BillingManager;
import app.game.screens.MainMenuScreen;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import de.golfgl.gdxgamesvcs.GpgsClient;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager;
import ru.rustore.sdk.appupdate.manager.factory.RuStoreAppUpdateManagerFactory;
import ru.rustore.sdk.appupdate.model.AppUpdateInfo;
import ru.rustore.sdk.appupdate.model.AppUpdateOptions;
import ru.rustore.sdk.appupdate.model.InstallState;
import ru.rustore.sdk.review.model.ReviewInfo;

public class AndroidLauncher extends AndroidApplication implements GameServices {


    /**
     * Код аутентификации Google Play Games Services
     */
    private final int RC_SIGN_IN = 91003;

    /**
     * Признак ошибки при входе в Google Play Games Services
     */
    boolean signInFailed = false;

    /**
     * Идентификаторы таблиц результатов Google Play Games Services
     */
    String[] leaderboardIds;

    /**
     * Интерфейс из framework к получению уведомления об аутентификации
     */
    public CompletionListener signInListener = null;

    /**
     * Действующие учетные данные аутентификации - при успешном входе в Google Play Games Services
     */
    GoogleSignInAccount signInAccount = null;

    /**
     * Интерфейс из framework к демонстрации рекламного ролика
     */
    public RewardListener rewardListener = null;

    /**
     * Крашлетотика Fireberase
     */
    com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

    /**
     * Запись технических событий Firebase
     */
    FirebaseAnalytics analytics;

    /**
     * Управление рекламой
     */
    AdController ads;

    /**
     * Удаленный контроль параметров приложения
     */
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    /**
     * Основной объект framework
     */
    MainScreen gameState;

    /**
     * Filled by onReviewInfo; it stays null when billing is disabled or the request fails, and
     * requestReview then does nothing.
     */
    ReviewInfo reviewInfo;
    boolean reviewReady = false;
    /**
     * Both managers are created only when gameState.billingEnabled is true and are null otherwise.
     */
    app.review.ReviewManager reviewManager;
    RuStoreAppUpdateManager appUpdateManager;
    boolean updateDownloaded;

    public final String achievementIdOne = "CgkIrt6b0aALEAIQBg";
    public final String achievementIdTwo = "CgkIrt6b0aALEAIQCA";
    public final String achievementIdThree = "CgkIrt6b0aALEAIQCw";

    public final String[] achievementIds = {achievementIdOne, achievementIdTwo, achievementIdThree};


    /**
     * Only the sign-in request code is handled here; every code, including the leaderboard
     * screen's, is passed to the superclass first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result != null && result.isSuccess()) {
                // The signed in account is stored in the result.
                signInAccount = result.getSignInAccount();
                onSignedIn();
            } else {
                // A null result is ignored: no flag is set and no dialog appears.
                if (result != null) {
                    String message = result.getStatus().getStatusMessage();
                    // Falls back to the literal signin_error when the status has no message, so
                    // the dialog never shows empty text.
                    if (message == null || message.isEmpty()) {
                        message = "signin_error";
                    }
                    signInFailed = true;
                    // When gameState exists, loginPending is set and saved through
                    // savePreferenceFlags before the dialog is shown.
                    if (gameState != null) {
                        gameState.loginPending = true;
                        gameState.savePreferenceFlags();
                    }
                    new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
                }
            }
        }
    }

    /**
     * Listener registered in onAppUpdateInfo; only install status 1 is acted on and every other
     * state is ignored.
     */
    private void onInstallState(InstallState installState) {
        // обновление загружено
        if (installState.getInstallStatus() == 1) {
            // The call with update type 0 is made only while screenManager.getCurrentScene() is a
            // MainMenuScreen. On other screens only updateDownloaded records the download.
            if(gameState.screenManager.getCurrentScene() instanceof MainMenuScreen){
                appUpdateManager.completeUpdate(new AppUpdateOptions.Builder().appUpdateType(0).build()).addOnFailureListener(AndroidLauncher::logUpdateError);
            }
            updateDownloaded = true;
        }
    }
    /**
     * Only logs the failure; updateDownloaded has already been set to true by then.
     */
    private static void logUpdateError(Throwable throwable) {
        Log.d("RuStoreUpdate", "Throwable: " + throwable);
    }

    /**
     * Looks up the account through GoogleSignIn.getLastSignedInAccount rather than the stored
     * signInAccount field.
     */
    void onSignedIn() {
        GamesClient gamesClient = Games.getGamesClient(AndroidLauncher.this, GoogleSignIn.getLastSignedInAccount(this));
        // установить позицию всплывающих окон - посередине сверху
        gamesClient.setViewForPopups(findViewById(android.R.id.content));
        gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // The game-services session connects for the signed-in account and tells the game.
        gameState.session.logIn();
        if (signInListener != null) {
            // подняться на сторону framework с признаком успешной авторизации
            signInListener.onComplete();
        }

    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * index picks from the 12 entries of leaderboardIds, so only 0 to 11 work and other values
     * throw before any request. The screen opens only if the intent request succeeds; failures are
     * dropped, and request code 9104 gets no handling in onActivityResult.
     */
    @Override
    public void showLeaderboard(final int index) {
        Games.getLeaderboardsClient(AndroidLauncher.this, GoogleSignIn.getLastSignedInAccount(this)).getLeaderboardIntent(leaderboardIds[index]).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, 9104);
            }
        });
    }

    @Override
    public boolean isInterstitialReady() {
        return ads.isInterstitialReady();
    }

    /**
     * Returns false when there is no active network; getActiveNetworkInfo needs the network-state
     * permission.
     */
    @Override
    public boolean hasInternet() {
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Counts any account cached by GoogleSignIn, whatever signInFailed or the session say.
     */
    @Override
    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    @Override
    public String getLeaderboardId(int index) {
        return leaderboardIds[index];
    }

    /**
     * Valid indices are 0 to 2, in the order of achievementIds.
     */
    @Override
    public String getAchievementId(int index) {
        return achievementIds[index];
    }

    @Override
    public void handleUrl(String requestedUrl) {
    }

    @Override
    public String getLanguage() {
        // Returns the ISO code of the default locale, for example "en".
        return Locale.getDefault().getLanguage();
    }

    /**
     * Does nothing until onReviewInfo has stored a ReviewInfo, which only happens with billing
     * enabled; success and failure are both ignored, so the game gets no result.
     */
    @Override
    public void requestReview() {
        if(reviewInfo!=null){
            reviewManager.launchReviewFlow(reviewInfo).addOnSuccessListener(AndroidLauncher::onReviewResult).addOnFailureListener(AndroidLauncher::onReviewRequestError);
        }
    }

    private static void onReviewRequestError(Throwable throwable) {
    }

    private static void onReviewResult(Unit unit) {
    }

    /**
     * If a rewarded ad is ready, ads.setListener shows it during this call; otherwise it returns
     * without notice. On completion the wrapper calls the current rewardListener field, which
     * setRewardListener may have replaced, then logs showReward to both analytics back ends.
     */
    @Override
    public void showRewardedAd(RewardListener listener) {
        this.rewardListener = listener;
        ads.setListener(new AdCallback() {
            @Override
            void onComplete() {
                rewardListener.onReward();
                logEvent("showReward", "showReward", "showReward");
            }
        });
    }

    /**
     * The event is logged before readiness is checked, so it is sent even when false comes back
     * and nothing appears.
     */
    @Override
    public boolean showInterstitial() {
        logEvent("showInterstitial", "showInterstitial", "showInterstitial");
        return ads.showInterstitial();
    }

    /**
     * Reports rewarded readiness only; isInterstitialReady covers interstitials.
     */
    @Override
    public boolean isAdsReady() {
        return ads.isRewardedReady();
    }

    /**
     * Swaps the reward receiver without showing an ad; rewards through this wrapper log no
     * showReward event.
     */
    @Override
    public void setRewardListener(GameServices.RewardListener listener) {
        this.rewardListener = listener;
        ads.setRewardListener(new AdCallback() {
            @Override
            void onComplete() {
                rewardListener.onReward();
            }
        });
    }

    @Override
    public void showBanner(boolean bottom) {
        ads.setBannerVisible(bottom);
    }

    /**
     * In AdManager, loadInterstitial is the call that hides the banner; no interstitial is loaded.
     */
    @Override
    public void hideBanner() {
        ads.loadInterstitial();
    }

    @Override
    public void onGamePause() {

    }

    @Override
    public void onGameResume() {

    }

    /**
     * Must run after onCreate has set analytics and before any other ad call; downloadReward
     * decides whether interstitials and the banner are enabled along with rewarded ads. Banner
     * changes go to the handler inherited from AndroidApplication, and a second call replaces ads
     * with a fresh manager.
     */
    @Override
    public void initAds(boolean downloadReward) {
        ads = new AdManager(this, analytics, handler);
        ads.logEvent("com.welmetia.blockpuzzlegame", downloadReward);
    }

    /**
     * Sends one Firebase event named eventName with both paramName and message, and one AppMetrica
     * gameEvent carrying only message, so paramName reaches Firebase alone.
     */
    @Override
    public void logEvent(String paramName, String message, String eventName) {
        Bundle bundle = new Bundle();

        bundle.putString("image_name", paramName);
        bundle.putString("full_text", message);
        analytics.logEvent(eventName, bundle);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("onEvent", message);
        YandexMetrica.reportEvent("gameEvent", eventValue);
    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public void trackScreen(String screenName) {

    }

    @Override
    public void saveData(String json) {

    }

    @Override
    public void registerProduct(String sku) {

    }

    @Override
    public void setGameState(int state) {

    }

    @Override
    public void notifyLoaded() {

    }

    @Override
    public void notifyYield() {

    }

    /**
     * Records a non-fatal report in Crashlytics and also prints the stack trace.
     */
    @Override
    public void logError(Exception exception) {
        this.crashlytics.recordException(exception);
        exception.printStackTrace();
    }

    /**
     * Runs only after a successful fetch in onCreate and overwrites the ad and lock settings in
     * gameState; each long value is narrowed to int by a plain cast.
     */
    private void applyRemoteConfig() {
        gameState.interstitialSeconds = (int) remoteConfig.getLong("secondsToInterstitial");
        gameState.startInterstitialSeconds = (int) remoteConfig.getLong("secondsToInterstitialAtStartGame");
        gameState.advantureIgnoreCount = (int) remoteConfig.getLong("numAdvantureLevelsIgnoreInterstitial");
        gameState.ignoreAdventureRewardInterstitial = remoteConfig.getBoolean("ignoreInterstitialIfViewRewardOnAdvanture");
        gameState.ignorePuzzleRewardInterstitial = remoteConfig.getBoolean("ignoreInterstitialIfViewRewardOnPuzzles");
        gameState.showLocks = remoteConfig.getBoolean("useLockedSimpleGames");
        gameState.lockEnabled = remoteConfig.getBoolean("useLockedPuzzle");
        gameState.rescueLocked = remoteConfig.getBoolean("useLockedRescue");

        // A start delay of 30 seconds gives lastInterstitialTime = now − 30000 ms; zero or a
        // negative value stores 0.
        if (gameState.startInterstitialSeconds > 0) {
            gameState.lastInterstitialTime = System.currentTimeMillis() - (gameState.startInterstitialSeconds * 1000);
        } else {
            gameState.lastInterstitialTime = 0L;
        }

        gameState.saveAdSettings();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        gameState = new MainScreen(this);
        // The Play Games session is attached before initialize hands gameState to libGDX.
        gameState.session = new GpgsClient().initialize(this, false);
        initialize(gameState, config);

        // A stored run count of 0 marks a first run; with any other count AppMetrica treats its
        // first activation as an update rather than a new install.
        boolean isFirstRun = gameState.readRunCount() == 0;

        YandexMetricaConfig metricaConfig = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .handleFirstActivationAsUpdate(!isFirstRun)
                .build();
        YandexMetrica.activate(getApplicationContext(), metricaConfig);
        YandexMetrica.enableActivityAutoTracking(getApplication());

        FirebaseApp.initializeApp(this);

            // Обработка открытия экрана приложения
            if (savedInstanceState == null) {
                // Skipped when the activity is recreated from saved state, so a restore does not
                // count as another open.
                YandexMetrica.reportAppOpen(this);
            }

        analytics = FirebaseAnalytics.getInstance(this);

        // This order fixes the indices for showLeaderboard and getLeaderboardId: 0 is classic and
        // 11 is race_hexa.
        leaderboardIds = new String[]{getString(R.string.leaderboard_classic_game), getString(R.string.leaderboard_plus_game), getString(R.string.leaderboard_bomb_game), getString(R.string.leaderboard_survival_game), getString(R.string.leaderboard_hexa_game), getString(R.string.leaderboard_explore), getString(R.string.leaderboard_rescue), getString(R.string.leaderboard_puzzle), getString(R.string.leaderboard_bomb_hexa), getString(R.string.leaderboard_survival_hexa), getString(R.string.leaderboard_race), getString(R.string.leaderboard_race_hexa),};

        // With billing enabled this creates BillingManager, the app.review manager and the RuStore
        // update manager; otherwise PurchaseManagerGoogleBilling is used.
        if (gameState.billingEnabled) {
                gameState.purchaseManager = new BillingManager(this);
            reviewManager = app.review.ReviewManagerFactory.INSTANCE.create(this);
            reviewManager.requestReviewInfo().addOnSuccessListener(this::onReviewInfo).addOnFailureListener(AndroidLauncher::onReviewError);
            appUpdateManager = RuStoreAppUpdateManagerFactory.INSTANCE.create(this);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onAppUpdateInfo).addOnFailureListener(AndroidLauncher::onUpdateStartError);
            } else {
                gameState.purchaseManager = new PurchaseManagerGoogleBilling(this);
            }

            // The launch intent goes to BillingManager only on a fresh start, and later intents
            // arrive in onNewIntent; the cast holds because it sits under the same billingEnabled
            // test.
            if(savedInstanceState==null){
            if (gameState.billingEnabled) {
                ((BillingManager) gameState.purchaseManager).onNewIntent(getIntent());
                }
            }

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        // минимальный интервал загрузки параметров - 3600 секунд
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // The listener is bound to this activity. applyRemoteConfig runs whenever the task
        // succeeds, even when updated is false, so the already active values are applied again.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.d("RemoteConfig", "Config params updated: " + updated);
                    applyRemoteConfig();
                }
            }
        });
    }

    /**
     * Only availability 2 starts anything, and the install-state listener is registered before
     * startUpdateFlow is called.
     */
    private void onAppUpdateInfo(AppUpdateInfo result) {
        // доступно обновление
        if (result.getUpdateAvailability() == 2) {
            appUpdateManager.registerListener(this::onInstallState);
            appUpdateManager.startUpdateFlow(result, new AppUpdateOptions.Builder().build())
                    .addOnSuccessListener(AndroidLauncher::onUpdateResult)
                    .addOnFailureListener(AndroidLauncher::onUpdateRequestError);
        }
    }

    private static void onUpdateResult(Integer integer) {
        int code = integer;
    }

    private static void onUpdateRequestError(Throwable throwable) {

    }

    private static void onReviewError(Throwable throwable) {
    }

    /**
     * Storing reviewInfo is what lets requestReview start the flow.
     */
    private void onReviewInfo(ReviewInfo reviewInfo) {
        this.reviewReady = true;
        this.reviewInfo = reviewInfo;
    }

    private static void onUpdateStartError(Throwable throwable) {

    }

    /**
     * Each new intent counts as an app open in AppMetrica and, with billing enabled, goes to
     * BillingManager like the launch intent in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        YandexMetrica.reportAppOpen(intent);

        if (gameState.billingEnabled) {
            ((BillingManager) gameState.purchaseManager).onNewIntent(intent);
        }
    }
}
