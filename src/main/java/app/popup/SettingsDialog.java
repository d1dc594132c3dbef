/*
 * Shows the settings popup: a full-screen fade backdrop, a ten-patch panel centred on the scaled
 * screen, rows for sound, music and shadows, a title, a language switcher and an OK button. Each
 * toggle writes its game flag at once, and the music toggle also starts or stops music. The
 * switcher steps the game's language index with wrap-around and calls refreshLabels, which sets
 * the language and retranslates the title and row labels. OK removes the dialog, saves the
 * preference flags and then fires the optional close listener.
 */
package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

public class SettingsDialog extends Group {
	private TextLabel titleLabel;
	/**
	 * Called with a null event and zero coordinates, so a listener passed in must not read the
	 * event.
	 */
	private ClickListener closeListener;
	private final MainScreen game;
	/**
	 * Indexed by game.getLanguageIndex(). The switcher produces indices only from 0 to length
	 * minus 1; here that is seven frames cut from one texture.
	 */
	private TextureRegion[] switcherFrames;
	private Image panel;
	private OptionRow musicRow;
	private OptionRow soundRow;
	private OptionRow shadowRow;

	public SettingsDialog(MainScreen game) {
		this.game = game;
		Image fadeBack = new Image(game.getTexture("dialogFadeBack"));
		fadeBack.setSize(game.getBaseWidth(), game.getScaledHeight());
		addActor(fadeBack);
		
		TenPatchDrawable drawable = game.getTenPatch("settingsWindow10");
		panel = new Image(drawable);
		float panelWidth = game.getBaseWidth() * 0.75f;
		panel.setSize(panelWidth, panelWidth * 1.25f);
		panel.setPosition(game.getCenterX(), game.getScaledCenterY(), Align.center);
		addActor(panel);
		
		TextureRegion maket = game.getTexture("settingsMaket");
		switcherFrames = new TextureRegion[] {
			new TextureRegion(maket, 0, 52, 64, 53),
			new TextureRegion(maket, 0, 0, 64, 53),
			new TextureRegion(maket, 0, 104, 64, 53),
			new TextureRegion(maket, 0, 156, 63, 53),
			new TextureRegion(maket, 0, 208, 63, 53),
			new TextureRegion(maket, 0, 261, 63, 53),
			new TextureRegion(maket, 0, 313, 64, 53)
		};
		
		// The rows come before the OK button, so the button is added last and drawn above them.
		buildRows();
		buildOkButton();
	}

	private void buildOkButton() {
		Button okButton = new Button(game, "buttonOrange");
		// For a 600-wide panel the button is 180 by 88.2, centred 25 above the panel bottom and
		// shifted 2.7 to the left.
		float buttonWidth = panel.getWidth() * 0.3f;
		okButton.setSize(buttonWidth, 0.49f * buttonWidth);
		okButton.setPosition(panel.getX(Align.center) - buttonWidth * 0.015f, panel.getY(Align.bottom) + 25.0f, Align.center);
		okButton.setLabelDefault("OK");
		okButton.setTintWithOffset(new Color(0.0f, 0.0f, 0.0f, 0.4f), new Vector2(1.0f, -3.0f));
		okButton.setClickListener(() -> onOkClicked());
		addActor(okButton);
	}

	private void buildLanguageSwitcher(float frameSize) {
		// The switcher sits 60 units below musicRow's getY(Align.bottom).
		float switcherY = this.musicRow.getY(Align.bottom) - 60.0f;
		// For a 600-wide panel the base is 480 by 100.8, with its top at switcherY.
		float baseWidth = this.panel.getWidth() * 0.8f;
		Actor switcherBase = new Image(game.getTexture("switcherBase"));
		switcherBase.setSize(baseWidth, baseWidth * 0.21f);
		switcherBase.setPosition(this.panel.getX(Align.center), switcherY, Align.top);
		this.addActor(switcherBase);
		// Create switcher image actor
		Image frameImage = new Image(this.switcherFrames[game.getLanguageIndex()]);
		frameImage.setSize(frameSize * 1.16f, frameSize * 0.91f);
		frameImage.setOrigin(Align.center);
		frameImage.setTouchable(Touchable.disabled);
		frameImage.setPosition(this.panel.getX(Align.center), switcherY - switcherBase.getHeight() * 0.1f, Align.top);
		this.addActor(frameImage);

		// With frameSize 100 each arrow is about 76.9 tall and 83.1 wide. Each is inset 33.6 (7
		// percent of a 480 base) from the base's edge and sits 3 percent of the frame height below
		// the frame's centre.
		float arrowHeight = frameSize / 1.3f;
		// Left arrow
		TextureRegion leftRegion = new TextureRegion(game.getTexture("arrow"));
		leftRegion.flip(true, false);
		Actor leftArrow = new Image(leftRegion);
		float arrowWidth = 1.08f * arrowHeight;
		leftArrow.setSize(arrowWidth, arrowHeight);
		leftArrow.setPosition(switcherBase.getX() + switcherBase.getWidth() * 0.07f, frameImage.getY(Align.center) - frameImage.getHeight() * 0.03f, Align.left);

		// Right arrow
		Actor rightArrow = new Image(game.getTexture("arrow"));
		rightArrow.setSize(arrowWidth, arrowHeight);
		rightArrow.setPosition(switcherBase.getX(Align.right) - switcherBase.getWidth() * 0.07f, frameImage.getY(Align.center) - frameImage.getHeight() * 0.03f, Align.right);
		this.addActor(leftArrow);
		this.addActor(rightArrow);
		// Left arrow listener: decrement language
		ClickListener previousListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The step starts from game.getLanguageIndex(), not from the frame on screen.
				// refreshLabels stores the new index through setLanguage, so repeated clicks keep
				// stepping; index 0 wraps to 6.
				int lang = game.getLanguageIndex() - 1;
				if (lang < 0) {
					lang = switcherFrames.length - 1;
				}
				refreshLabels(lang);
				frameImage.setDrawable(new TextureRegionDrawable(switcherFrames[lang]));
			}
		};
		// Right arrow and switcher base listener: increment language
		ClickListener nextListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Same scheme going forward: index 6 wraps to 0. Here the frame changes before
				// refreshLabels, the reverse of the previous listener.
				int lang = game.getLanguageIndex() + 1;
				if (lang >= switcherFrames.length) {
					lang = 0;
				}
				frameImage.setDrawable(new TextureRegionDrawable(switcherFrames[lang]));
				refreshLabels(lang);
			}
		};
		// Tapping the base itself also moves forward.
		switcherBase.addListener(nextListener);
		rightArrow.addListener(nextListener);
		leftArrow.addListener(previousListener);
	}

	private void buildMusicRow(float size) {
		// Rows sit 0.4 (sound), 0.52 (music) and 0.85 (shadow) panel heights below getY(Align.top). For a
		// 750-tall panel that is 300, 390 and 637.5.
		float rowY = this.panel.getY(Align.top) - this.panel.getHeight() * 0.52f;
		// For a 600 by 750 panel each row is 510 by 55. Its bottom-left corner is 36 in from the
		// panel's left edge, because setPosition without an align places the bottom-left corner.
		this.musicRow = new OptionRow(this.game, this.panel.getWidth() * 0.85f, 55.0f);
		this.musicRow.buildControls(this.game.musicOn);
		this.musicRow.setPosition(this.panel.getX(Align.left) + this.panel.getWidth() * 0.06f, rowY);
		this.musicRow.setToggleListener(new ToggleSwitch.ToggleListener() {
			@Override
			public void onToggle(boolean isOn) {
				// Only the flag and playback change here; savePreferenceFlags runs when OK is
				// pressed.
				game.musicOn = isOn;
				if (game.musicOn) {
					game.playBackgroundMusic();
				} else {
					game.stopMusic();
				}
			}
		});
		// The label scale is 0.9 here, while refreshLabels later sets sound and music to 1.0 and
		// shadows to 0.85.
		this.musicRow.setLabelTextScaled(this.game.getFirstTranslation("musicStr"), 0.9f);
		Image musicIcon = new Image(this.game.getTexture("musicIcon"));
		// The 70-square icon is taller than the 55-tall row, and OptionRow centres it vertically
		// on the row.
		musicIcon.setSize(70.0f, 70.0f);
		this.musicRow.setIcon(musicIcon);
		this.addActor(this.musicRow);
	}

	private void buildShadowRow() {
		float rowY = this.panel.getY(Align.top) - this.panel.getHeight() * 0.85f;
		this.shadowRow = new OptionRow(this.game, this.panel.getWidth() * 0.85f, 55.0f);
		this.shadowRow.buildControls(this.game.useShadows);
		this.shadowRow.setPosition(this.panel.getX(Align.left) + this.panel.getWidth() * 0.06f, rowY);
		this.shadowRow.setToggleListener(new ToggleSwitch.ToggleListener() {
			@Override
			public void onToggle(boolean isOn) {
				// Flips the stored flag instead of copying isOn. The two agree because the switch
				// starts from game.useShadows and both change on every click.
				game.useShadows = !game.useShadows;
				// The new useShadows value goes straight to game.activeSkin.setShadows.
				game.activeSkin.setShadows(game.useShadows);
			}
		});
		this.shadowRow.setLabelTextScaled(this.game.getFirstTranslation("shadowStr"), 0.9f);
		Image shadowIcon = new Image(this.game.getTexture("shadowIcon"));
		shadowIcon.setSize(70.0f, 70.0f);
		this.shadowRow.setIcon(shadowIcon);
		this.addActor(this.shadowRow);
	}

	private void buildSoundRow(float size) {
		float rowY = this.panel.getY(Align.top) - this.panel.getHeight() * 0.4f;
		this.soundRow = new OptionRow(this.game, this.panel.getWidth() * 0.85f, 55.0f);
		this.soundRow.buildControls(this.game.soundOn);
		this.soundRow.setPosition(this.panel.getX(Align.left) + this.panel.getWidth() * 0.06f, rowY);
		this.soundRow.setToggleListener(new ToggleSwitch.ToggleListener() {
			@Override
			public void onToggle(boolean isOn) {
				// Only the flag changes; no sound is played or stopped here.
				game.soundOn = isOn;
			}
		});
		this.soundRow.setLabelTextScaled(this.game.getFirstTranslation("soundStr"), 0.9f);
		Image soundIcon = new Image(this.game.getTexture("soundIcon"));
		soundIcon.setSize(70.0f, 70.0f);
		this.soundRow.setIcon(soundIcon);

		this.addActor(this.soundRow);
	}

	private void buildTitle(String title) {
		this.titleLabel = new TextLabel(this.game.atlas, title);
		// Horizontally at the screen's centre x, which is also the panel's centre, and 145 below
		// the panel top.
		this.titleLabel.setPosition(this.game.getCenterX(), this.panel.getY(Align.top) - 145.0f, Align.center);
		this.titleLabel.setColor(MainMenuScreen2.shadowColor);
		this.addActor(this.titleLabel);
	}

	private void buildRows() {
		// The order matters: buildLanguageSwitcher reads musicRow.getY(Align.bottom), and refreshLabels needs all
		// three rows and titleLabel.
		this.buildSoundRow(100.0f);
		this.buildMusicRow(100.0f);
		this.buildShadowRow();
		this.buildTitle(this.game.getFirstTranslation("settingsStr"));
		this.buildLanguageSwitcher(100.0f);
	}

	private void refreshLabels(int language) {
		// setLanguage must come first, because each getFirstTranslation below reads the language
		// it sets. A sound plays on every switch.
		this.game.setLanguage(language);
		this.titleLabel.setText(this.game.getFirstTranslation("settingsStr"));
		this.game.playSound("vylet", 0.5f);
		this.soundRow.setLabelText(this.game.getFirstTranslation("soundStr"));
		this.musicRow.setLabelText(this.game.getFirstTranslation("musicStr"));
		this.shadowRow.setLabelTextScaled(this.game.getFirstTranslation("shadowStr"), 0.85f);
	}

	public void setCloseListener(ClickListener listener) {
		this.closeListener = listener;
	}
	
	private void onOkClicked(){
		this.remove();
		// Removal happens before saving and before the callback, so the listener sees the dialog
		// already detached.
		game.savePreferenceFlags();
		if (this.closeListener != null) {
			this.closeListener.clicked(null, 0.0F, 0.0F);
		}
	}
}
