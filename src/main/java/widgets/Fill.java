package widgets;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The timer bar's name for {@link app.widget.BarFill}. */
public class Fill extends app.widget.BarFill {
	public Fill (MainScreen game) {
		super(game);
	}
}
