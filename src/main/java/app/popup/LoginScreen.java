/*
 * Login prompt built on the booster window: after the base build it adds the localized description
 * lines and an OK button. Tapping OK hands the stored completion listener to game.logIn.
 */
package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.GameServices;
import com.welmetia.blockpuzzlegame.MainScreen;
import java.util.List;

public class LoginScreen extends BoosterWindow {
	GameServices.CompletionListener loginAction;
	Button okButton;

	public LoginScreen(MainScreen screen, GameServices.CompletionListener listener) {
		super(screen, screen.getFirstTranslation("loginStr"));
		// Stored after the super call; it is only read when OK is tapped.
		this.loginAction = listener;
	}
	
	private void addDescriptions() {
		// An empty list adds no labels; each line gets its own centred label.
		List<String> lines = this.game.getLocalizedLines("loginDescriptionStr");
		// Lines stack 70 apart, starting at inner.getY(Align.top) - 70. Three lines land at -70, -140 and
		// -210.
		float lineY = this.inner.getY(Align.top) - 70;
		for(String line : lines) {
			TextLabel label = new TextLabel(this.game.atlas, line);
			label.setPosition(this.inner.getX(Align.center), lineY, Align.center);
			label.setColor(MainMenuScreen2.shadowColor);
			label.setScale(0.85f);
			this.addActor(label);
			lineY -= 70;
		}
	}
	
	private void addOkButton() {
		Button button = new Button(this.game);
		this.okButton = button;
		button.setLabel(this.game.getFirstTranslation("OK"), 0.8f);
		button.setShadow(new Color(0, 0, 0, 0.5f), new Vector2(1f, -5f));
		button.setClickListener(()->{
			this.onOk();
		});
		this.placeButton(button);
	}
	
	@Override
	protected void buildWindow(String title) {
		// The base window is built first, so the description labels and the button are added after
		// it and draw above it.
		super.buildWindow(title);
		this.addDescriptions();
		this.addOkButton();
	}
	
	private void onOk() {
		// loginAction is passed on unchanged to logIn.
		this.game.logIn(this.loginAction);
	}
}
