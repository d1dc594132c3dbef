package app.label;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The panels' name for {@link BaseDialog}. */
public class BasePanel extends BaseDialog {
	public BasePanel (MainScreen game) {
		super(game);
	}
}
