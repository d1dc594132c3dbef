/*
 * Runs a RaceScreen exactly as the parent does, passing the scene manager straight up.
 */
package app.game.screens;

import app.puzzle.picture.SceneManager;

public class PlainGameScreen extends RaceScreen {

    public PlainGameScreen(SceneManager gameScreen) {
        super(gameScreen);
    }
}
