package app.popup;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The rescue menu's name for the rescued-animals collection, {@link RescueScreen}. */
public class CollectionDialog extends RescueScreen {
	public CollectionDialog (MainScreen screen) {
		super(screen);
	}
}
