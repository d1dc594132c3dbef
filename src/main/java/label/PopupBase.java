package label;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The popups' name for {@link app.label.BaseDialog}. */
public class PopupBase extends app.label.BaseDialog {
	public PopupBase (MainScreen game) {
		super(game);
	}
}
