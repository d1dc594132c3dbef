package com.welmetia.blockpuzzlegame;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.badlogic.gdx.Gdx;

/** Starts the app as a player does: AndroidLauncher, then frames until the game's assets are loaded. */
public final class GameStart {

    public static MainScreen loaded() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        MainScreen game = (MainScreen) Gdx.app.getApplicationListener();
        for (int i = 0; i < 500 && (game.getBatch() == null || !game.isAssetsLoaded()); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return game;
    }
}
