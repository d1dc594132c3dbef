package app.label;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Base of the popups and panels laid over a screen: a group that holds the game, so subclasses
 * build their actors from its textures, fonts and sizes.
 */
public class BaseDialog extends Group {
	protected final MainScreen game;

	public BaseDialog (MainScreen game) {
		this.game = game;
	}
}
