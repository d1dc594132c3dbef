/*
 * Dialog with no content whose constructor builds the window, then passes the level and a callback
 * bound to itself to setGameState.
 */
package app.popup;

import com.welmetia.blockpuzzlegame.MainScreen;

public class LevelScreen extends DialogScreen {
	public LevelScreen(MainScreen screen, int level) {
		super(screen);
		this.buildWindow();
		this.openLevel(level);
	}
	
	@Override
	protected void buildContent() {
	}
	
	void openLevel(int level) {
		this.game.setGameState(level, new LevelSelectCallback(this));
	}
}
