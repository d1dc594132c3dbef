package app.widget;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The fill of a bar: the bar's own patch at half its border, so it fits inside the bar's inset. */
public class BarFill extends Bar {
	public BarFill (MainScreen game) {
		super(game);
		setNinePatch("baseBackLine", 10);
	}
}
