/*
 * Drives the real AndroidLauncher under Robolectric and checks game behaviour that depends on
 * platform services: rewarded ads, app updates, purchases, remote config and saved preferences.
 * Frames come from idling the main looper. launch() sets up the activity and idles once so that
 * gameState exists. Every test seeds or reads the same preferences file. The billing catalog,
 * remote config values and update offer are held in singletons or statics, so the @After method
 * puts them back after each test.
 */
package com.welmetia.blockpuzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.badlogic.gdx.pay.Transaction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.game.screens.MainMenuScreen;
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager;
import ru.rustore.sdk.billingclient.BillingStandIn;
import skins.ColoredLightSkin;
import products.dto.ProductDto;
import products.dto.ProductStatusDto;
import products.dto.ProductTypeDto;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * The game's preferences file: tests seed keys such as numGameRuns or activeSkin before
     * launching and read saved values back afterwards.
     */
    private static final String PREFS = "com.welmetia.blockpuzzlegame.v2.playerprefs";

    @After
    public void resetStandIns() {
        BillingStandIn.INSTANCE.setInstalled(false);
        BillingStandIn.INSTANCE.getCatalog().clear();
        FirebaseRemoteConfig.getInstance().setServerValues(null);
        RuStoreAppUpdateManager.offerUpdate(false);
    }

    /** Starts the launcher and runs about ten frames, so the game is created. */
    private static ActivityController<AndroidLauncher> launch() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        frames();
        return controller;
    }

    private static void frames() {
        // 160 ms of looper time at about 16 ms a frame gives the ten frames that one call is meant
        // to produce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Test
    public void completedRewardedAdGivesTheGamesReward() {
        final MainScreen game = launch().get().gameState;
        int hints = game.getHintCount();

        // The listener is expected to run only when the ad completes. The test then checks both
        // the in-memory hint count and the saved numPuzzleHints, so addHints has to persist the
        // count as well.
        game.showRewardedAdThen(new GameServices.RewardListener() {
            @Override
            public void onReward() {
                game.addHints(4);
            }
        });
        frames();

        assertEquals(hints + 4, game.getHintCount());
        assertEquals(hints + 4, prefs().getInt("numPuzzleHints", -1));
        List<String> events = new ArrayList<>();
        // Logged analytics events are reduced to their names so the test can check that showing
        // the reward logged showReward.
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(null).getLoggedEvents()) {
            events.add(event.name);
        }
        assertTrue(events.contains("showReward"));
    }

    @Test
    public void updateDownloadedOnTheMenuIsCompleted() {
        // A seeded run count of 1 lets start-up reach MainMenuScreen, which the loop below waits
        // for.
        prefs().edit().putInt("numGameRuns", 1).commit();
        RuStoreAppUpdateManager.offerUpdate(true);
        MainScreen game = GameStart.loaded();
        // Runs at most 100 rounds of 160 ms, about 16 seconds of looper time, stopping as soon as
        // the menu is the current scene.
        for (int i = 0; i < 100 && !(game.screenManager.getCurrentScene() instanceof MainMenuScreen); i++) {
            frames();
        }
        // Another five seconds lets the update completion run. The assertion expects exactly one
        // completion, not one per frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // game.platform is the launcher itself, so its appUpdateManager completion counter can be
        // read directly.
        assertEquals(1, ((AndroidLauncher) game.platform).appUpdateManager.completions);
    }

    @Test
    public void unpaidPurchaseGrantsNothing() {
        BillingStandIn.INSTANCE.setInstalled(true);
        // The consumable gold1000 is in the catalog before launch, so the purchase manager can
        // find it when it installs.
        BillingStandIn.INSTANCE.getCatalog().add(new ProductDto("gold1000", ProductTypeDto.CONSUMABLE,
                ProductStatusDto.ACTIVE, "Gold", 100, "1000 coins", "1 RUB", "1", "RUB", null, null, null));
        final MainScreen game = launch().get().gameState;
        // Installation finishes asynchronously, so frames run until installed() is true or five
        // wall-clock seconds have passed; wall time, not looper time, bounds this loop.
        long deadline = System.currentTimeMillis() + 5000;
        while (!game.purchaseManager.installed() && System.currentTimeMillis() < deadline) {
            frames();
        }
        assertTrue(game.purchaseManager.installed());
        int coins = game.progress.coins;
        // A one-element array lets the anonymous callback record that it ran.
        final boolean[] granted = {false};

        // The product was never paid for, so registering the callback must deliver no transaction:
        // neither the callback nor the coin grant may happen.
        game.registerPurchaseCallback("gold1000", new MainScreen.PurchaseCallback() {
            @Override
            public void onResult(Transaction m) {
                granted[0] = true;
                game.grantPurchase(m.getIdentifier(), null);
            }
        });
        frames();

        assertFalse(granted[0]);
        assertEquals(coins, game.progress.coins);
    }

    @Test
    public void failedRemoteConfigFetchKeepsSavedAdSettings() {
        // Seeds values that a successful fetch could replace. With setServerValues(null) the fetch
        // fails, so the game must start with 45 seconds and the locked puzzle, and the saved 45
        // must stay in place.
        prefs().edit().putInt("secondsToInterstitial", 45).putBoolean("useLockedPuzzle", true).commit();
        FirebaseRemoteConfig.getInstance().setServerValues(null);

        MainScreen game = launch().get().gameState;

        assertEquals(45, game.interstitialSeconds);
        assertTrue(game.lockEnabled);
        assertEquals(45, prefs().getInt("secondsToInterstitial", -1));
    }

    @Test
    public void soundToggleIsSavedAndReadBackOnNextLaunch() {
        ActivityController<AndroidLauncher> first = launch();
        MainScreen game = first.get().gameState;
        assertTrue(game.soundOn);

        game.soundOn = false;
        game.savePreferenceFlags();
        // The first activity is destroyed before the second launch, so the second game has to read
        // soundOn back from preferences.
        first.pause().stop().destroy();
        MainScreen next = launch().get().gameState;

        assertFalse(next.soundOn);
        // musicOn is still on, which shows that saving the cleared sound flag did not clear the
        // other flag.
        assertTrue(next.musicOn);
    }

    @Test
    public void theSavedSkinIsTheOneDrawnAfterARestart() {
        // The saved activeSkin index 2 is expected to load as ColoredLightSkin after a fresh
        // start.
        prefs().edit().putInt("activeSkin", 2).commit();
        assertTrue(GameStart.loaded().activeSkin instanceof ColoredLightSkin);
    }
}
