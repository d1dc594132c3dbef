/*
 * Game-state listener that only holds the LevelScreen it belongs to.
 */
package app.popup;

import com.welmetia.blockpuzzlegame.MainScreen;

public final class LevelSelectCallback implements MainScreen.GameStateListener {
	public final LevelScreen screen;

	public LevelSelectCallback(LevelScreen screen) {
		this.screen = screen;
	}
}
