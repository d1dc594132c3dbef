/*
 * Bootstraps and runs a libGDX block puzzle game, and holds the state that its scenes share.
 * create() loads player settings and progress from one Preferences file, then builds the level
 * lists, skins, assets, sound, cameras, viewport and SceneManager, and starts the game-service
 * session. After that, every frame and resize is passed to the SceneManager. Scenes call back into
 * this object to save progress, show ads, leaderboards and achievements through the GameServices
 * host, and buy products through a gdx-pay PurchaseManager. Most save methods change a field and
 * then write and flush the matching key at once; on WebGL several also push the whole GameProgress
 * as JSON. create() must run before render, resize, pause or resume, because those use the objects
 * it builds.
 */
package com.welmetia.blockpuzzlegame;

import audio.SoundPlayer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ray3k.tenpatch.TenPatchDrawable;

import app.puzzle.picture.GameSettings;
import app.puzzle.picture.LevelLoader;
import app.puzzle.picture.MapLoader;
import app.puzzle.picture.SceneManager;
import app.puzzle.picture.TextTable;

import app.game.AssetLoader;
import app.game.GameProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import de.golfgl.gdxgamesvcs.GameServiceException;
import de.golfgl.gdxgamesvcs.IGameServiceClient;
import de.golfgl.gdxgamesvcs.IGameServiceListener;
import de.golfgl.gdxgamesvcs.NoGameServiceClient;

import app.game.screens.ClassicModeScreen;
import app.game.screens.MainMenuScreen2;
import app.game.screens.ScreenBase;

import skins.BlockSkin;
import skins.ClassicSkin;
import skins.ColoredLightSkin;
import skins.ColoredSkin;
import skins.SkinManager;

/**
 * Skins and the SceneManager receive this object in create(), and its public fields are read and
 * set directly from outside. Many field initialisers below are only starting values that
 * loadPreferences replaces from stored keys.
 */
public class MainScreen extends ApplicationAdapter {
	/**
	 * May be null, and every call through it is guarded. The fallbacks return false or "en", or do
	 * nothing.
	 */
	GameServices platform;
	public boolean active = true;
	/**
	 * Only read here. While it is false on WebGL, showInterstitialIfReady shows an interstitial
	 * without the elapsed-time check, and create() skips the 220-unit bottomOffset branch for
	 * non-touch devices.
	 */
	public boolean webReady = false;
	public boolean paused = false;
	public boolean ready = false;
	/**
	 * Both audio flags are stored inverted: a stored 0 means on. loadPreferences and
	 * savePreferenceFlags use the same encoding.
	 */
	public boolean soundOn = true;
	public boolean musicOn = true;
	TextTable textTable;
	public boolean firstRun = false;
	public boolean loggedIn = false;
	/**
	 * Persisted under the "dontNeedLogIn" key. gsOnSessionActive clears it.
	 */
	public boolean loginPending = false;
	/**
	 * Goes up by one on every loadPreferences. canShowRate compares it against nextRateRunNum,
	 * which defaults to 5 when no value is stored.
	 */
	private int gameRunCount;
	private int nextRateRunNum;
	public boolean rateShowed = false;
	public boolean skinsShowed = false;
	public boolean settingsOpen = false;
	private boolean adsEnabled = true;
	public GameProgress progress = new GameProgress();
	public int[] puzzleScoreLevels = new int[]{2000, 4000, 6000};
	public int[] arcadeScoreLevels = new int[]{5000, 8000, 11000, 15000};
	public boolean useShadows = true;
	public Map<String, String> productPrices = new HashMap<String, String>();
	/**
	 * Fixed world width in camera units. Heights are derived from it through the screen ratio, so
	 * the layout always spans 1000 units across.
	 */
	private final int baseWidth = 1000;
	/**
	 * These start at the values for a 1080x1920 portrait screen and are recomputed from the real
	 * screen ratio in create() and resize().
	 */
	private int scaledHeight = 1777;
	private final int baseHeight = 500;
	/**
	 * Half of scaledHeight. Both cameras are centred on it vertically.
	 */
	private int scaledCenterY = 888;
	public SkinManager skinManager = new SkinManager();
	public String[] skinIds = new String[]{"0", "1", "2", "3", "4", "5", "6"};
	public GameSettings gameStateHolder = new GameSettings();
	/**
	 * create() moves lastInterstitialTime back by this many seconds. With the stored defaults of
	 * 120 here and 180 for interstitialSeconds, the first interstitial can appear after 60 seconds
	 * instead of 180.
	 */
	public int startInterstitialSeconds = 60;
	public int interstitialSeconds = 60 * 2;
	public boolean ignoreAdventureRewardInterstitial = true;
	public boolean ignorePuzzleRewardInterstitial = true;
	public int advantureIgnoreCount = 3;
	/**
	 * Maps a SKU to the callback for its purchase. registerPurchaseCallback fills it, and the
	 * PurchaseListener built in initPurchases reads the same map instance.
	 */
	Map<String, PurchaseCallback> purchaseCallbacks = new HashMap<String, PurchaseCallback>();
	GameStateListener stateListener;
	/**
	 * Height divided by width, set in create() and, while online, in resize().
	 */
	private float screenRatio;
	/**
	 * Passed as a byte to TextTable. loadPreferences maps locales to it: 0 ru, 1 fallback, 2 es, 3
	 * de, 4 uk, 5 tr, 6 pt.
	 */
	int languageIndex = 0;
	/**
	 * Set by logIn and called once the session reports itself active.
	 */
	GameServices.CompletionListener loginListener;
	/**
	 * While false, loadPreferences also loads progress from the same Preferences.
	 */
	boolean prefsLoaded = false;
	private SoundPlayer soundPlayer;
	SceneManager screenManager;
	private MapLoader pictureList;
	public boolean isTouchDevice;
	public boolean isMobileDevice;
	private LevelLoader levelList;
	/**
	 * Reloaded by updateCurrentLevel whenever the adventure picture or level changes, so it
	 * matches those two counters.
	 */
	private LevelLoader.LevelData currentLevel;
	public boolean returnToMenu;
	private SpriteBatch batch;
	private OrthographicCamera gameCamera;
	private OrthographicCamera hudCamera;
	private AssetLoader assetLoader;
	private Viewport viewport;
	/**
	 * incrementHintLevels raises it and stores it under needShowAdvantureHintNewLevels.
	 */
	int hintNewLevelCount = 1;
	/**
	 * Set in create() to 110 or 220 units.
	 */
	public float bottomOffset;
	public IGameServiceClient session;
	/**
	 * Milliseconds since the epoch. showInterstitialIfReady subtracts it from the current time.
	 */
	public long lastInterstitialTime;
	public int pendingScore;
	public PurchaseManager purchaseManager;
	public static boolean debugMode;
	public boolean showLocks;
	public boolean lockEnabled;
	public boolean rescueLocked;
	public BitmapFont atlas;
	public BlockSkin activeSkin;
	public boolean billingEnabled = true;
	public boolean reviewEnabled = true;
	public boolean assetsInitialized, gemsDisabled, hexaEnabled, inGameSession, largeBoard, restoringSave, resumePending, returnFlag, rewardGranted, usedContinue;
	
	/**
	 * Has no methods. setGameState only keeps the reference.
	 */
	public static interface GameStateListener{
		
	}

	/**
	 * provider may be null. In that case ads, leaderboards, events, locale and connectivity checks
	 * all fall back to their no-platform branches.
	 */
	public MainScreen(GameServices provider) {
		super();
		platform = provider;
	}

	/**
	 * Writes the adventure level and picture under their keys. updateCurrentLevel is always called
	 * first by the callers here, so a level that fails to load is not saved by
	 * incrementAdventureLevel.
	 */
	private void saveAdventureProgress() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("adventureLevel", progress.adventureLevel);
		prefs.putInteger("adventurePicture", progress.adventurePicture);
		prefs.flush();
	}

	/**
	 * Flushes the Preferences passed in, so the caller does not need to flush again.
	 */
	private void saveLanguage(Preferences prefs) {

		prefs.putInteger("language", languageIndex);
		prefs.flush();
	}

	private void saveRescue() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		// resetArcade writes the same key, so the two spellings must stay identical.
		prefs.putInteger("rescueEnimal", progress.rescuedAnimal);
		prefs.flush();
	}

	/**
	 * Sets every glyph page to linear filtering, so text drawn at non-native scale is smoothed
	 * instead of sampled by nearest pixel.
	 */
	private void loadFonts() {
		atlas = new BitmapFont(Gdx.files.internal("fonts/gogono.fnt"));
		for(TextureRegion r:atlas.getRegions()){
			Texture.TextureFilter filter = Texture.TextureFilter.Linear;
			r.getTexture().setFilter(filter, filter);
		}
	}

	/**
	 * Falls back to NoGameServiceClient when no client was assigned before create(). The listener
	 * is attached before resumeSession, so a session that becomes active immediately still reaches
	 * gsOnSessionActive.
	 */
	private void startLoginSession() {

		if (session == null) {
			session = new NoGameServiceClient();
		}
		session.setListener(new IGameServiceListener() {

			@Override
			public void gsOnSessionInactive() {

			}

			@Override
			public void gsOnSessionActive() {

				// A successful login clears loginPending, runs onResume on the current scene, if
				// there is one, and tells the listener of the login button. Errors are only logged.
				loggedIn = true;
				loginPending = false;
				// screenManager exists here because create() builds it before calling
				// startLoginSession.
				ScreenBase scene = screenManager.getCurrentScene();
				if (scene != null) {
					scene.onResume();
				}
				if (loginListener != null) {
					loginListener.onComplete();
				}
			}

			@Override
			public void gsShowErrorToUser(GsErrorType reason, String msg, Throwable throwable) {

				Gdx.app.log("login error", msg);

			}
		});
		session.resumeSession();

	}

	/**
	 * Skin 0 is free, and the others take their prices from progress.skinPrices, so progress must
	 * already be loaded. It re-applies the index that loadPreferences stored, now that the skins
	 * are registered, and caches the result in activeSkin.
	 */
	private void initSkinButtons() {
		skinManager.addSkin(new ClassicSkin(this), 0, "classicButton");
		skinManager.addSkin(new ColoredSkin(this), progress.skinPrices[1], "coloredSkinButton");
		skinManager.addSkin(new ColoredLightSkin(this), progress.skinPrices[2], "coloredLightSkinButton");
		skinManager.setActiveSkin(skinManager.getActiveIndex());
		activeSkin = skinManager.getActiveSkin();

	}



	/**
	 * queueAssets only queues the files. Scenes finish loading by polling isAssetsLoaded, which
	 * returns assetLoader.update().
	 */
	private void initAssets() {
		assetLoader = new AssetLoader();
		assetLoader.queueAssets();
		soundPlayer = new SoundPlayer(assetLoader);
		loadFonts();
	}

	/**
	 * Must run before anything that reads progress, the language or the ad flags; create() calls
	 * it second.
	 */
	private void loadPreferences() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		
		// Outside WebGL, the language is detected from the host locale only once and then stored.
		// For example, "es-ES" gives 2 and "en" falls through to 1. On WebGL the stored value, or
		// 0, is used and nothing is written.
		if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
			if(prefs.contains("language")){
				languageIndex = prefs.getInteger("language", 1);
			}else{
				String preferredLanguage = getLocale();
				if (preferredLanguage.startsWith("рус") || preferredLanguage.startsWith("ru")) {
					languageIndex = 0;
				} else if (preferredLanguage.startsWith("esp") || preferredLanguage.startsWith("es")) {
					languageIndex = 2;
				} else if (preferredLanguage.startsWith("deu") || preferredLanguage.startsWith("de")) {
					languageIndex = 3;
				} else if (preferredLanguage.startsWith("uk") || preferredLanguage.startsWith("укр")) {
					languageIndex = 4;
				} else if (preferredLanguage.startsWith("tr") || preferredLanguage.startsWith("tur")) {
					languageIndex = 5;
				} else if (preferredLanguage.startsWith("pt") || preferredLanguage.startsWith("por")) {
					languageIndex = 6;
				}else {
					languageIndex = 1;
				}
				// Storing the detected index makes the contains("language") branch apply on every
				// later start.
				saveLanguage(prefs);
			}
			
		} else {
			languageIndex = prefs.getInteger("language", 0);
		}
		skinsShowed = prefs.getBoolean("skinsShowed", false);
		soundOn = prefs.getInteger("isSoundEnabled", 0) == 0;
		musicOn = prefs.getInteger("isMusicEnabled", 0) == 0;
		// Called before initSkinButtons registers any skin; the stored index is re-applied there.
		skinManager.setActiveSkin(prefs.getInteger("activeSkin", 0));
		if (Gdx.app.getType() != Application.ApplicationType.WebGL) {
			// On WebGL the stored flag is ignored and adsEnabled keeps its value from before this
			// call.
			adsEnabled = prefs.getInteger("enableAds", 1) > 0;
		}
		useShadows = prefs.getBoolean("useShadows", true);
		rateShowed = prefs.getBoolean("rateShowed", false);
		loginPending = prefs.getBoolean("dontNeedLogIn", false);
		if (!prefsLoaded) {
			progress.load(prefs);
		}
		// The run count takes the larger of numGameRuns and LaunchCount and adds one. For example,
		// 3 and 7 give 8, which is stored back under numGameRuns.
		nextRateRunNum = prefs.getInteger("nextShowRateRunNum", 5);
		gameRunCount = prefs.getInteger("numGameRuns", 0);
		int runCount = prefs.getInteger("LaunchCount", 0);
		loadAdSettings(prefs);
		if (runCount > gameRunCount) {
			gameRunCount = runCount;
		}
		gameRunCount++;
		prefs.putInteger("numGameRuns", gameRunCount);
		prefs.flush();
	}

	/**
	 * An unknown SKU changes nothing. Gold purchases on WebGL also open packageName through the
	 * host.
	 */
	public void grantPurchase(String sku, String packageName) {
		if (sku.equals("gold1000")) {
			addGold(1000);
			if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
				showLink(packageName);
			}
		} else if (sku.equals("gold10000")) {
			addGold(10000);
			if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
				showLink(packageName);
			}
		} else if (sku.equals("com.example.puzzle.disableads")) {
			disableAds();
		}
	}

	public void loadAdSettings(Preferences prefs) {

		// The defaults here (180, 120, 2) replace the field initialisers whenever a key is absent.
		interstitialSeconds = prefs.getInteger("secondsToInterstitial", 180);
		startInterstitialSeconds = prefs.getInteger("secondsToInterstitialAtStartGame", 120);
		advantureIgnoreCount = prefs.getInteger("numAdvantureLevelsIgnoreInterstitial", 2);
		ignoreAdventureRewardInterstitial = prefs.getBoolean("ignoreInterstitialIfViewRewardOnAdvanture", true);
		ignorePuzzleRewardInterstitial = prefs.getBoolean("ignoreInterstitialIfViewRewardOnPuzzles", true);
		showLocks = prefs.getBoolean("useLockedSimpleGames", false);
		lockEnabled = prefs.getBoolean("useLockedPuzzle", false);
		rescueLocked = prefs.getBoolean("useLockedRescue", false);
	}

	/**
	 * This method saves puzzle progress to preferences.
	 */
	public void savePuzzleProgress() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		// Clears the PUZZLE saved-game flag, writes the level and picture, and then also pushes
		// the full progress JSON through saveProgress.
		prefs.putBoolean("saved_" + GameSettings.GameMode.PUZZLE.ordinal(), false);
		prefs.putInteger("puzzleLevel", progress.puzzleLevel);
		prefs.putInteger("puzzlePicture", progress.puzzlePicture);
		prefs.flush();
		saveProgress();
	}

	/**
	 * Rebuilds the TextTable, so getLocalizedLines returns the new language from the next call on,
	 * and then stores the index.
	 */
	public void setLanguage(int language) {

		languageIndex = language;
		textTable = new TextTable((byte) languageIndex);
		saveLanguageNow();
	}

	private void saveLanguageNow() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		saveLanguage(prefs);
	}

	public void saveBestScore(int mode, int score) {

		// mode indexes both bestScores and modeNames, so it must be a GameMode ordinal within
		// their length. The remote save and the leaderboard report happen only on WebGL while
		// logged in.
		progress.bestScores[mode] = score;
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		// The per-mode key is built from modeNames, so a renamed mode name reads as a missing
		// score with default 0.
		prefs.putInteger("bestscore_" + progress.modeNames[mode], score);
		prefs.flush();
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			if (loggedIn) {
				saveProgress();
				reportScore(mode, score);
			}
		}
	}

	/**
	 * Opens leaderboards only while the session is active. A GameServiceException is swallowed, so
	 * the call simply does nothing.
	 */
	public void showLeaderboard(int mode) {
		if(this.platform!=null){
			if(this.session!=null && this.session.isSessionActive()){
				try {
					session.showLeaderboards(platform.getLeaderboardId(mode));
				} catch (GameServiceException e) {
				}
			}
		}
	}

	public void saveAdSettings() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("secondsToInterstitial", interstitialSeconds);
		prefs.putInteger("secondsToInterstitialAtStartGame", startInterstitialSeconds);
		prefs.putInteger("numAdvantureLevelsIgnoreInterstitial", advantureIgnoreCount);
		prefs.putBoolean("ignoreInterstitialIfViewRewardOnAdvanture", ignoreAdventureRewardInterstitial);
		prefs.putBoolean("ignoreInterstitialIfViewRewardOnPuzzles", ignorePuzzleRewardInterstitial);
		prefs.putBoolean("useLockedSimpleGames", showLocks);
		prefs.putBoolean("useLockedPuzzle", lockEnabled);
		prefs.putBoolean("useLockedRescue", rescueLocked);
		prefs.flush();

	}

	public void setGameState(int state, GameStateListener listener) {
		stateListener = listener;
		if (platform != null) {
			platform.setGameState(state);
		}
	}

	/**
	 * Writes the inverse of the encoding that loadPreferences reads: true becomes 0 and false
	 * becomes 1.
	 */
	public void savePreferenceFlags() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("isSoundEnabled", soundOn ? 0 : 1);
		prefs.putInteger("isMusicEnabled", musicOn ? 0 : 1);
		prefs.putBoolean("useShadows", useShadows);
		prefs.putBoolean("dontNeedLogIn", loginPending);

		prefs.flush();

	}

	public void notifyHostLoaded() {
		if (platform != null) {
			platform.notifyLoaded();
		}
	}

	public void notifyHostYield() {
		if (platform != null) {
			platform.notifyYield();
		}
	}

	/**
	 * loggedIn is set true only in gsOnSessionActive, so session already exists when it is used
	 * here. A null leaderboard id for the mode skips the submit.
	 */
	public void reportScore(int type, int score) {
		if (platform != null) {
			if (loggedIn) {
				String leaderboardId = platform.getLeaderboardId(type);
				if(leaderboardId!=null){
					session.submitToLeaderboard(leaderboardId, score, "score");
				}
			}
		}
	}

	/**
	 * Applies and caches the skin, stores its index, marks skinsShowed, and logs an event such as
	 * "setActiveSkin_2".
	 */
	public void setActiveSkin(int type) {

		skinManager.setActiveSkin(type);
		activeSkin = skinManager.getActiveSkin();

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("activeSkin", type);
		skinsShowed = true;
		prefs.putBoolean("skinsShowed", true);
		prefs.flush();
		trackEvent("setActiveSkin_" + type);
	}

	/**
	 * Types without an achievement id from the platform are skipped.
	 */
	public void unlockAchievement(int type) {
		if (platform != null) {
			String achievementId = platform.getAchievementId(type);
			if(achievementId!=null){
				Gdx.app.log("UnlockAchievement", achievementId);
				session.unlockAchievement(achievementId);
			}
		}
	}

	/**
	 * Outside WebGL nothing is written here; only WebGL pushes the progress JSON.
	 */
	public void addGold(int amount) {
		progress.addCoins(amount);
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			saveProgress();
		}
	}

	/**
	 * The flag key uses the mode in gameStateHolder at call time.
	 */
	public void setSavedGameFlag(boolean saved) {
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		writeSavedGameFlag(prefs, saved);
		prefs.flush();
	}

	/**
	 * Adds to the hint count and stores it at once. useHint is the decrement, with a floor at 0.
	 */
	public void addHints(int number) {
		progress.puzzleHints += number;
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("numPuzzleHints", progress.puzzleHints);
		prefs.flush();
	}

	public void markRateShown() {

		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		rateShowed = true;
		prefs.putBoolean("rateShowed", true);
		prefs.flush();
	}

	public void buySkin(int index) {
		progress.buySkin(index);
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			saveProgress();
		}
	}

	public void showRewardedAd(GameServices.RewardListener listener) {
		if (platform != null) {
			platform.showRewardedAd(listener);
		}
	}

	public void showBanner(boolean visible) {
		if (adsEnabled) {
			if (platform != null) {
				platform.showBanner(visible);
			}
		}
	}

	public void setBannerVisible(boolean visible) {
		showBanner(visible);
	}

	public void showLink(String packageName) {
		if (platform != null) {
			platform.handleUrl(packageName);
		}
	}

	/**
	 * Example: with interstitialSeconds 180 and the last ad 200 s ago, 200000 > 180000, so an ad
	 * is requested. The timer resets only if the platform reports that it showed one. On WebGL
	 * before webReady, an ad is requested on each call, the music is paused, and the timer is left
	 * unchanged.
	 */
	public void showInterstitialIfReady() {
		if (adsEnabled && platform != null) {
			long interstitialTime = System.currentTimeMillis() - lastInterstitialTime;
			if (Gdx.app.getType() == Application.ApplicationType.WebGL && !webReady) {
				soundPlayer.pauseMusic();
				platform.showInterstitial();
			} else if (interstitialTime > interstitialSeconds * 1000) {
				if (platform.showInterstitial()) {
					lastInterstitialTime = System.currentTimeMillis();
				}
			}
		}
	}

	/**
	 * Does nothing at level 0, so the level never goes negative.
	 */
	public void undoAdventureLevel() {
		if (progress.adventureLevel <= 0) {
			return;
		}
		progress.adventureLevel--;
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");

		prefs.putBoolean("saved_" + GameSettings.GameMode.ADVANTURE.ordinal(), false);
		prefs.flush();
		updateCurrentLevel();
		saveAdventureProgress();
	}

	public void advanceAdventurePictureOrNothing() {

	}

	public void onEmptyHook() {

	}
	
	public void requestReview() {
		if (platform != null) {
			platform.requestReview();
		}
	}

	/**
	 * On WebGL, the main menu and classic screens set returnToMenu, so the next resize with a
	 * connection reloads that menu. The flag is stored as 0, which loadPreferences reads as
	 * disabled, and the current scene gets onHide.
	 */
	public void disableAds() {
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			if (screenManager.getCurrentScene() instanceof MainMenuScreen2) {
				returnToMenu = true;
			} else if (screenManager.getCurrentScene() instanceof ClassicModeScreen) {
				returnToMenu = true;
			}
		}
		adsEnabled = false;
		hideBanner();
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("enableAds", 0);
		prefs.flush();
		if (screenManager.getCurrentScene() != null) {
			screenManager.getCurrentScene().onHide();
		}
	}

	/**
	 * Wraps the caller's listener, so that only the first reward per listener object is passed on
	 * and the interstitial timer can be reset. On WebGL the music is paused before the ad.
	 */
	public void showRewardedAdThen(final GameServices.RewardListener callback) {
		if (platform != null) {
			if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
				soundPlayer.pauseMusic();
			}
			platform.showRewardedAd(new GameServices.RewardListener() {
				
				@Override
				public void onReward() {
					// Each listener is rewarded once, even if its ad reports completion again.
					if (callback.rewarded) {
						return;
					}
					callback.rewarded = true;
					// A reward resets the interstitial timer only when
					// ignoreAdventureRewardInterstitial is set. callback must not be null, because
					// it is read on every reward.
					if (ignoreAdventureRewardInterstitial) {
						lastInterstitialTime = System.currentTimeMillis();
					}
					callback.onReward();
				}
			});
		}
	}

	/**
	 * These four methods each clear one "new mode" marker key in Preferences; getBooleanPref reads
	 * such keys with a default of false.
	 */
	public void clearNewClassicFlag() {
		
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putBoolean("isNeedShowNewClassic", false);
		prefs.flush();

	}

	public void clearNewHexa2Flag() {
		
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putBoolean("isNeedShowNewHexa2", false);
		prefs.flush();

	}

	public void clearNewRaceClassicFlag() {
		
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putBoolean("isNeedShowNewRaceClassic", false);
		prefs.flush();

	}

	public void clearNewRaceHexaFlag() {
		
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putBoolean("isNeedShowNewRaceHexa", false);
		prefs.flush();

	}

	/**
	 * Reads the index that dispose() stored under currentGameState and maps it through
	 * SceneType.values(). A value of -1 or a missing key gives null.
	 */
	public SceneManager.SceneType getCurrentGameState() {
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		int savedIndex = prefs.getInteger("currentGameState", -1);
		if (savedIndex >= 0) {
			return (SceneManager.SceneType.values()[savedIndex]);
		}
		return (null);
	}

	/**
	 * Clamps the picture to the last one, then stops when the next level index would reach the
	 * picture's file count. For example, with 10 files, level 8 moves to 9, but level 9 stays.
	 */
	public void advanceAdventureLevel() {

		Preferences prefs;
		if (progress.adventurePicture >= getPictureCount()) {
			progress.adventurePicture = getPictureCount() - 1;
		}
		if (levelList.getFileCount(progress.adventurePicture) <= (progress.adventureLevel + 1)) {
			return;
		}
		progress.adventureLevel++;
		prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putBoolean("saved_" + GameSettings.GameMode.ADVANTURE.ordinal(), false);
		prefs.flush();
		updateCurrentLevel();
		saveAdventureProgress();
	}

	/**
	 * Setting the level to -1 and then incrementing starts the new picture at level 0, and
	 * incrementAdventureLevel loads that level and saves it.
	 */
	public void advanceAdventurePicture() {
		progress.adventurePicture++;
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("adventurePicture", progress.adventurePicture);
		prefs.flush();
		progress.adventureLevel = -1;
		incrementAdventureLevel();
	}

	/**
	 * The count is clamped at 0, so extra calls never store a negative number.
	 */
	public void useHint() {
		progress.puzzleHints--;
		if (progress.puzzleHints < 0) {
			progress.puzzleHints = 0;
		}
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("numPuzzleHints", progress.puzzleHints);
		prefs.flush();
	}

	/**
	 * Besides freeing resources, it records the current block kind, or -1 when there is none, for
	 * getCurrentGameState on the next start.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		assetLoader.dispose();
		atlas.dispose();
		soundPlayer.dispose();
		if (gameStateHolder != null) {
			if (gameStateHolder.blockKind != null) {
				Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
				prefs.putInteger("currentGameState", gameStateHolder.blockKind.ordinal());
				prefs.flush();
			} else {
				Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
				prefs.putInteger("currentGameState", -1);
				prefs.flush();
			}
		}
	}

	/**
	 * Serialises the whole GameProgress object with libGDX Json and hands it to the platform. The
	 * log line is written even without a platform.
	 */
	public void saveProgress() {
		Json json = new Json();
		String output = json.toJson(progress);
		if (platform != null) {
			platform.saveData(output);
		}
		Gdx.app.log("Puzzle", "write data");
	}

	/**
	 * The order matters: preferences load before the texts, levels, ads and skins that read them,
	 * and the SceneManager exists before the session listener can use it.
	 */
	@Override
	public void create() {
		// The purchase offers are installed only on mobile types, and only if purchaseManager was
		// assigned before create().
		if (Gdx.app.getType() != Application.ApplicationType.Desktop && Gdx.app.getType() != Application.ApplicationType.WebGL) {
			initPurchases();
		}

		loadPreferences();
		isTouchDevice = (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS);
		isMobileDevice = (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS);
		// Moves the last ad time back so the first interstitial comes sooner; see
		// startInterstitialSeconds.
		if (startInterstitialSeconds > 0) {
			lastInterstitialTime = System.currentTimeMillis() - startInterstitialSeconds * 1000;
		} else {
			lastInterstitialTime = 0;
		}
		textTable = new TextTable((byte) languageIndex);
		pictureList = new MapLoader("xml/pictures.xml");
		levelList = new LevelLoader("xml/levels.xml");
		// Clamps the saved picture to the last one that exists, so updateCurrentLevel does not ask
		// for a picture past the list.
		if (progress.adventurePicture >= levelList.getPictureCount()) {
			progress.adventurePicture = levelList.getPictureCount() - 1;
		}
		updateCurrentLevel();
		if (platform != null) {
			// Called after loadPreferences, so a stored ad-removal purchase already shows in
			// adsEnabled.
			platform.initAds(adsEnabled);
		}
		initSkinButtons();
		initAssets();
		soundPlayer.loadMusic("sounds/background.mp3", 0.3f);
		int width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		float ratio = 0;
		// In a window with a connection, the pixel height is stretched by 1.1 before the ratio is
		// taken. For example, a 1000x1600 window gives 1760/1000 = 1.76, so scaledHeight is 1760
		// and scaledCenterY is 880.
		if (!Gdx.graphics.isFullscreen() && hasInternet()) {
			height = height * 1.1f;
			ratio = height / width;
		} else {
			ratio = height / width;
		}
		screenRatio = ratio;
		scaledHeight = (int) (baseWidth * screenRatio);
		scaledCenterY = scaledHeight / 2;

		batch = new SpriteBatch();
		gameCamera = new OrthographicCamera();
		hudCamera = new OrthographicCamera();
		gameCamera.setToOrtho(false, baseWidth, scaledHeight);
		hudCamera.setToOrtho(false, baseWidth, scaledHeight);
		viewport = new StretchViewport(baseWidth, scaledHeight, gameCamera);
		viewport.apply();
		screenManager = new SceneManager(this);
		
		startLoginSession();
		bottomOffset = 110.0f;
		// Touch devices get 220 units, but any ratio below 1.6 goes back to 110. For example, a
		// 1920x1080 landscape screen has a ratio of 0.5625, which gives 110.
		if (isTouchDevice || (webReady && Gdx.app.getType() != Application.ApplicationType.WebGL)) {
			bottomOffset = 220.0f;
		}
		if(screenRatio<1.6f){
			bottomOffset = 110.0f;
		}
		
	}

	/**
	 * Refreshes gameRunCount from storage, which already includes this run's increment.
	 */
	public int readRunCount() {
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		gameRunCount = prefs.getInteger("numGameRuns", 0);
		return gameRunCount;
	}

	/**
	 * Each frame first updates the scene with the frame delta and then refreshes it.
	 */
	@Override
	public void render() {

		screenManager.updateScene(Gdx.graphics.getDeltaTime());

		screenManager.refreshScene();

	}

	@Override
	public void resize(int width, int height) {

		// Without a connection the previous ratio and heights are kept. Here the 1.1 stretch is
		// applied to the truncated scaledHeight, whereas create() stretches the pixel height before
		// dividing.
		if (hasInternet()) {
			screenRatio = (float) height / width;
			scaledHeight = (int) (baseWidth * screenRatio);
			if (!Gdx.graphics.isFullscreen()) {
				scaledHeight = (int) (scaledHeight * 1.1f);
			}
			scaledCenterY = scaledHeight / 2;
		}
		// getBaseWidth returns the full 1000-unit width and getCenterX its half, 500.
		// The camera is therefore 1000 units wide and centred at x 500, y scaledCenterY.
		gameCamera.setToOrtho(false, getBaseWidth(), getScaledHeight());
		gameCamera.position.set(getCenterX(), getScaledCenterY(), 0);
		gameCamera.update();
		hudCamera.setToOrtho(false, getBaseWidth(), getScaledHeight());
		hudCamera.position.set(getCenterX(), getScaledCenterY(), 0);
		hudCamera.update();
		// The viewport keeps the world size that create() gave it, and this call fits it to the
		// new pixel size.
		viewport.update(width, height, true);
		viewport.apply();
		screenManager.resizeScene(width, height);

		// This completes the scene switch that disableAds requested on WebGL.
		if (hasInternet() && returnToMenu) {
			returnToMenu = false;
			if (screenManager.getCurrentScene() instanceof MainMenuScreen2) {
				screenManager.switchScene(SceneManager.SceneType.MENU);
			} else if (screenManager.getCurrentScene() instanceof ClassicModeScreen) {
				screenManager.switchScene(SceneManager.SceneType.SIMPLE_MENU);
			}
		}
	}

	/**
	 * Without a platform this is false, so create() and resize() take their offline branches.
	 */
	public boolean hasInternet() {
		if(platform!=null){
			return platform.hasInternet();
		}
		return false;
	}

	/**
	 * Zeroes the adventure best score through saveBestScore, clears its saved flag, and reloads
	 * level 0 of picture 0.
	 */
	public void resetAdventure() {
		progress.adventureLevel = 0;
		progress.adventurePicture = 0;
		saveBestScore(GameSettings.GameMode.ADVANTURE.ordinal(), 0);
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putBoolean("saved_" + GameSettings.GameMode.ADVANTURE.ordinal(), false);

		prefs.flush();
		updateCurrentLevel();
		saveAdventureProgress();
	}

	/**
	 * Also clears lastOpenPuzzleElement to -1, so no puzzle element stays open.
	 */
	public void resetPuzzle() {
		progress.puzzlePicture = 0;
		progress.puzzleLevel = 0;
		saveBestScore(GameSettings.GameMode.PUZZLE.ordinal(), 0);
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putBoolean("saved_" + GameSettings.GameMode.PUZZLE.ordinal(), false);
		prefs.putInteger("puzzleLevel", progress.puzzleLevel);
		prefs.putInteger("puzzlePicture", progress.puzzlePicture);
		prefs.putInteger("lastOpenPuzzleElement", -1);
		prefs.flush();
	}

	/**
	 * Only the rescue count and the arcade best score are reset.
	 */
	public void resetArcade() {
		progress.rescuedAnimal = 0;
		saveBestScore(GameSettings.GameMode.ARCADE.ordinal(), 0);
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("rescueEnimal", progress.rescuedAnimal);
		prefs.flush();
	}

	/**
	 * loggedIn stays false until the session reports itself active; the listener runs at that
	 * point.
	 */
	public void logIn(GameServices.CompletionListener listener) {
		loggedIn = false;
		loginListener = listener;
		session.logIn();
	}

	/**
	 * The same string is sent as both the action and the label of the event.
	 */
	public void trackEvent(String category) {
		if (platform != null) {
			platform.logEvent("RalteLio", category, category);
		}
	}

	public String getLocale() {
		if (platform != null) {
			return platform.getLanguage();
		}
		return ("en");
	}

	/**
	 * Keeps only digits, dots and commas. For example, "US$1,234.56" gives "1,234.56", "€ 4,99"
	 * gives "4,99", and an empty string gives "".
	 */
	String extractNumber(String s) {
		String result = "";
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isDigit(c)) {
				result += c;
			} else if (c == '.') {
				result += c;
			} else if (c == ',') {
				result += c;
			}
		}
		return (result);

	}

	public void hideBanner() {
		if (platform != null) {
			platform.hideBanner();
		}
	}

	/**
	 * Returns null when there is no manager or the product is unavailable. With a currency code,
	 * "$0.99" and "USD" give "0.99 USD"; without one, the store text is returned as it is.
	 */
	public String getPriceText(String sku) {
		if (purchaseManager == null) {
			return null;
		}
		Information item = purchaseManager.getInformation(sku);
		if (item == null || item.equals(Information.UNAVAILABLE)) {
			return null;
		}
		String price = item.getLocalPricing();
		String currency = item.getPriceCurrencyCode();
		if (currency == null) {
			return price;
		}
		return extractNumber(price) + " " + currency;
	}

	public void incrementHintLevels() {
		hintNewLevelCount++;
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		prefs.putInteger("needShowAdvantureHintNewLevels", hintNewLevelCount);
		prefs.flush();
	}

	/**
	 * Falls back to the key itself when there is no text or the list is empty.
	 */
	public String getFirstTranslation(String key) {
		List<String> lines = getLocalizedLines(key);
		if (lines != null && lines.size() > 0) {
			return lines.get(0);
		}
		return key;
	}

	public boolean getBooleanPref(String key) {
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		return prefs.getBoolean(key, false);
	}

	@Override
	public void pause() {
		// screenManager is null-checked, but session is not; see the comment below.
		if (screenManager != null) {
			screenManager.pauseScene();
		}
		// The session is created in create(), so pause and resume must not run before it.
		session.pauseSession();
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			// On WebGL, progress is also pushed remotely each time the app pauses.
			saveProgress();
		}
	}

	@Override
	public void resume() {
		// Music restarts only under the checks in playBackgroundMusic.
		session.resumeSession();
		playBackgroundMusic();
	}

	/**
	 * Registers one entitlement and two consumables. The true argument asks gdx-pay to fetch
	 * product information on install, which getPriceText later reads.
	 */
	void initPurchases() {
		PurchaseManagerConfig config = new PurchaseManagerConfig();
		config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier("com.example.puzzle.disableads"));
		config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold1000"));
		config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold10000"));
		if (purchaseManager != null) {
			purchaseManager.install(new PurchaseListener(purchaseCallback, purchaseCallbacks), config, true);
		}

	}

	/**
	 * Static, so the constructor of every PurchaseListener and setPurchaseCallback overwrite the
	 * same slot.
	 */
	public static PurchaseCallback purchaseCallback;

	/**
	 * The default onResult does nothing; callers override it.
	 */
	public static class PurchaseCallback {
		public void onResult(Transaction m){}
	}

	public boolean isSignedIn() {
		if (platform != null) {
			return platform.isSignedIn();
		}
		return false;
	}

	public boolean isRewardedAdReady() {
		if (platform != null) {
			return platform.isAdsReady();
		}
		return false;
	}

	/**
	 * If the next level fails to load, the level steps back and reloads. For example, going from 4
	 * to 5 with no file for 5 leaves the level at 4 before saving.
	 */
	public void incrementAdventureLevel() {
		progress.adventureLevel++;
		try {
			updateCurrentLevel();
		} catch (Exception e) {
			progress.adventureLevel--;
			updateCurrentLevel();
		}
		saveAdventureProgress();
	}

	/**
	 * Static nested class. Its constructor replaces MainScreen.purchaseCallback with the callback
	 * it is given.
	 */
	static public class PurchaseListener implements PurchaseObserver {
		Map<String, PurchaseCallback> callbacks;

		public PurchaseListener(PurchaseCallback callback, Map<String, PurchaseCallback> callbacks) {
			purchaseCallback = callback;
			this.callbacks = callbacks;
		}

		@Override
		public void handleInstall() {

		}

		@Override
		public void handleInstallError(Throwable error) {

		}

		@Override
		public void handleRestoreError(Throwable error) {

		}

		@Override
		public void handlePurchaseError(Throwable error) {
		}

		@Override
		public void handlePurchase(Transaction m) {
			// A single result goes only to the callback registered for its SKU. Results passed to
			// handleRestore all go to the static purchaseCallback.
			if (callbacks.containsKey(m.getIdentifier())) {
				PurchaseCallback callback = callbacks.get(m.getIdentifier());
				callback.onResult(m);
			}
		}

		@Override
		public void handleRestore(Transaction[] purchases) {
			// A null restore array is ignored. Each transaction goes to the static callback that
			// is current at that moment.
			if (purchases != null) {
				for (Transaction m : purchases) {
					if (purchaseCallback != null) {
						purchaseCallback.onResult(m);
					}
				}
			}
		}

		@Override
		public void handlePurchaseCanceled() {

		}
	}

	/**
	 * The error goes to the platform, if there is one, and is always printed.
	 */
	public void handleError(Exception e) {
		if (platform != null) {
			platform.logError(e);
		}
		e.printStackTrace();
	}

	/**
	 * The callback is stored before purchase() is called, so handlePurchase can find it by SKU. A
	 * null callback starts no purchase, but the product is still registered with the platform.
	 */
	public void registerPurchaseCallback(String sku, PurchaseCallback callback) {
		if (callback != null) {
			purchaseCallbacks.put(sku, callback);
			if (purchaseManager != null) {
				purchaseManager.purchase(sku);
			}
		}
		if (platform != null) {
			platform.registerProduct(sku);
		}
	}

	/**
	 * Capped at progress.lives. The event name carries the count from before the increment, so the
	 * first rescue logs "Rescue_enimal_0".
	 */
	public void rescueAnimal() {
		if (progress.rescuedAnimal >= progress.lives) {
			return;
		}
		trackEvent("Rescue_enimal_" + progress.rescuedAnimal);
		progress.rescuedAnimal++;
		saveRescue();
	}

	public void completeRescue() {
		rescueAnimal();
	}

	/**
	 * Returns without playing while paused, before the scene manager exists, or before any scene
	 * is current.
	 */
	public void playBackgroundMusic() {
		if (paused) {
			return;
		}
		if (screenManager == null) {
			return;
		}
		if (screenManager.getCurrentScene() == null) {
			return;
		}
		if (musicOn) {
			if (soundPlayer != null) {
				soundPlayer.resumeMusic();
			}
		}
	}

	/**
	 * The callback is set before the restore starts, so restored transactions reach it through
	 * handleRestore.
	 */
	public void setPurchaseCallback(PurchaseCallback callback) {
		MainScreen.purchaseCallback = callback;
		if (purchaseManager != null) {
			purchaseManager.purchaseRestore();
		}
	}

	public void playSound(String name, float volume) {
		playSound(name, volume, 1);
	}

	/**
	 * Plays only while sound is on and the game is not paused. A failure is reported through
	 * handleError and not rethrown.
	 */
	public void playSound(String name, float volume, float pitch) {
		if (soundOn && !paused) {
			try {
				soundPlayer.playSound(name, volume, pitch);
			} catch (Exception e) {
				this.handleError(e);
			}
		}
	}

	/**
	 * Builds the file name from the current picture and level. This can throw for a missing level,
	 * which incrementAdventureLevel relies on.
	 */
	private void updateCurrentLevel() {
		currentLevel = levelList.loadLevel(levelList.getFileName(progress.adventurePicture, progress.adventureLevel));
	}

	/**
	 * Uses the mode in gameStateHolder at call time as the score slot.
	 */
	public void saveCurrentBestScore(int score) {
		saveBestScore(gameStateHolder.mode.ordinal(), score);
	}

	public void writeSavedGameFlag(Preferences prefs, boolean state) {
		prefs.putBoolean("saved_" + gameStateHolder.mode.ordinal(), state);
	}

	public boolean isAssetsLoaded() {

		return assetLoader.update();
	}

	public void unloadTexture(String filename) {
		assetLoader.unloadTexture(filename);
	}

	public float getLoadProgress() {
		return assetLoader.getProgress();
	}

	/**
	 * All four borders are zero, so the whole sprite stretches as one piece.
	 */
	public NinePatch getNinePatch(String name) {
		return new NinePatch(assetLoader.getSprite(name), 0, 0, 0, 0);
	}

	public void stopMusic() {
		if (soundPlayer != null) {
			soundPlayer.stopMusic();
		}
	}

	public LevelLoader.LevelData getCurrentLevel() {

		return currentLevel;
	}

	public int getAdventureLevel() {

		return progress.adventureLevel;
	}

	public int getAdventurePicture() {

		return progress.adventurePicture;
	}

	public OrthographicCamera getCameraMain() {

		return gameCamera;
	}

	public OrthographicCamera getCameraUi() {

		return hudCamera;
	}

	public void playMusic(String filename) {

		soundPlayer.playMusic(filename);
	}

	public int getPictureCount() {

		return levelList.getPictureCount();
	}

	public int getHintCount() {

		return progress.puzzleHints;
	}

	public MapLoader getPictureList() {

		return pictureList;
	}

	public float getScreenRatio() {

		return screenRatio;
	}

	public int getScaledCenterY() {

		return scaledCenterY;
	}

	public int getCenterX() {

		return baseWidth / 2;
	}

	public int getScaledHeight() {

		return scaledHeight;
	}

	public int getBaseWidth() {

		return baseWidth;
	}

	public SpriteBatch getBatch() {

		return batch;
	}

	public TenPatchDrawable getTenPatch(String name) {

		return assetLoader.getTenPatch(name);
	}

	public int getLanguageIndex() {

		return languageIndex;
	}

	/**
	 * Returns a new region each call, so a caller can flip or adjust it without changing the
	 * loader's region.
	 */
	public TextureRegion getTexture(String name) {
		return new TextureRegion(assetLoader.getRegion(name));
	}

	public TextureRegion getTextureRegion(String atlas, String name) {
		return new TextureRegion(assetLoader.loadRegion(atlas, name));
	}


	public List<String> getLocalizedLines(String key) {

		return textTable.getTexts(key);
	}

	/**
	 * Returns true once the run count reaches nextRateRunNum (by default run 5) or the adventure
	 * level passes 20. For example, run 3 at level 21 gives true.
	 */
	public boolean canShowRate() {

		if (nextRateRunNum <= gameRunCount || getAdventureLevel() > 20) {
			return true;
		} else {
			return false;
		}

	}

	public boolean areAdsEnabled() {
		return adsEnabled;
	}
}
