package app.widget;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The loading screen's name for {@link widgets.BackLine}. */
public class Bar extends widgets.BackLine {
	public Bar (MainScreen game) {
		super(game);
	}
}
