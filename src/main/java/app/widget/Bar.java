package app.widget;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The loading screen's name for {@link widgets.BackLine}: P0 = setNinePatch, Q0 = getBorder. */
public class Bar extends widgets.BackLine {
	public Bar (MainScreen game) {
		super(game);
	}

	public void P0 (String name, int border) {
		setNinePatch(name, border);
	}

	public float Q0 () {
		return getBorder();
	}
}
