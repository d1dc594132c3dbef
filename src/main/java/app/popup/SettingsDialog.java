package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;
import s2.f_2;
import u2.d_2;

public class SettingsDialog extends s2.e_2 {
	private TextLabel titleLabel;
	private v2.b_2 closeListener;
	private final MainScreen game;
	private TextureRegion[] switcherFrames;
	private d_2 panel;
	private OptionRow musicRow;
	private OptionRow soundRow;
	private OptionRow shadowRow;

	public SettingsDialog(MainScreen game) {
		this.game = game;
		d_2 fadeBack = new d_2(game.getTexture("dialogFadeBack"));
		fadeBack.n0(game.getBaseHeight(), game.getScaledHeight());
		x0(fadeBack);
		
		TenPatchDrawable drawable = game.getTenPatch("settingsWindow10");
		panel = new d_2(drawable);
		float panelWidth = game.getBaseHeight() * 0.75f;
		panel.n0(panelWidth, panelWidth * 1.25f);
		panel.j0(game.getBaseWidth(), game.getScaledCenterY(), 1);
		x0(panel);
		
		TextureRegion maket = game.getTexture("settingsMaket");
		// There is one region per language index. getLanguageIndex() indexes this array directly,
		// so it must stay within 0..6, and its length bounds the wrap in both arrow listeners.
		switcherFrames = new TextureRegion[] {
			new TextureRegion(maket, 0, 52, 64, 53),
			new TextureRegion(maket, 0, 0, 64, 53),
			new TextureRegion(maket, 0, 104, 64, 53),
			new TextureRegion(maket, 0, 156, 63, 53),
			new TextureRegion(maket, 0, 208, 63, 53),
			new TextureRegion(maket, 0, 261, 63, 53),
			new TextureRegion(maket, 0, 313, 64, 53)
		};
		
		// Every row and button is placed from panel bounds, so the panel must exist first.
		buildRows();
		buildOkButton();
	}

	private void buildOkButton() {
		Button okButton = new Button(game, "buttonOrange");
		float buttonWidth = panel.E() * 0.3f;
		okButton.n0(buttonWidth, 0.49f * buttonWidth);
		okButton.j0(panel.G(1) - buttonWidth * 0.015f, panel.I(4) + 25.0f, 1);
		okButton.setLabelDefault("OK");
		okButton.setTintWithOffset(new Color(0.0f, 0.0f, 0.0f, 0.4f), new Vector2(1.0f, -3.0f));
		okButton.setClickListener(() -> onOkClicked());
		x0(okButton);
	}

	private void buildLanguageSwitcher(float frameSize) {
		// The switcher sits 60 units below musicRow's I(4).
		float switcherY = this.musicRow.I(4) - 60.0f;
		float baseWidth = this.panel.E() * 0.8f;
		s2.b_2 switcherBase = new d_2(game.getTexture("switcherBase"));
		switcherBase.n0(baseWidth, baseWidth * 0.21f);
		switcherBase.j0(this.panel.G(1), switcherY, 2);
		this.x0(switcherBase);
		// Create switcher image actor
		d_2 frameImage = new d_2(this.switcherFrames[game.getLanguageIndex()]);
		// With frameSize 100 the frame is 116 by 91.
		frameImage.n0(frameSize * 1.16f, frameSize * 0.91f);
		frameImage.g0(1);
		frameImage.p0(s2.i_2.disabled);
		frameImage.j0(this.panel.G(1), switcherY - switcherBase.u() * 0.1f, 2);
		this.x0(frameImage);

		// With frameSize 100 the arrows are about 76.9 tall and 83.1 wide.
		float arrowHeight = frameSize / 1.3f;
		// Left arrow
		TextureRegion leftRegion = new TextureRegion(game.getTexture("arrow"));
		leftRegion.flip(true, false);
		s2.b_2 leftArrow = new d_2(leftRegion);
		float arrowWidth = 1.08f * arrowHeight;
		leftArrow.n0(arrowWidth, arrowHeight);
		leftArrow.j0(switcherBase.F() + switcherBase.E() * 0.07f, frameImage.I(1) - frameImage.u() * 0.03f, 8);

		// Right arrow
		s2.b_2 rightArrow = new d_2(game.getTexture("arrow"));
		rightArrow.n0(arrowWidth, arrowHeight);
		rightArrow.j0(switcherBase.G(16) - switcherBase.E() * 0.07f, frameImage.I(1) - frameImage.u() * 0.03f, 16);
		this.x0(leftArrow);
		this.x0(rightArrow);
		// Left arrow listener: decrement language
		v2.b_2 previousListener = new v2.b_2() {
			@Override
			public void l(f_2 event, float x, float y) {
				// Index 0 wraps to the last frame.
				int lang = game.getLanguageIndex() - 1;
				if (lang < 0) {
					lang = switcherFrames.length - 1;
				}
				refreshLabels(lang);
				frameImage.z0(new v2.i_2(switcherFrames[lang]));
			}
		};
		// Right arrow and switcher base listener: increment language
		v2.b_2 nextListener = new v2.b_2() {
			@Override
			public void l(f_2 event, float x, float y) {
				// The last index wraps to 0. The switcher base and the right arrow share this
				// listener.
				int lang = game.getLanguageIndex() + 1;
				if (lang >= switcherFrames.length) {
					lang = 0;
				}
				frameImage.z0(new v2.i_2(switcherFrames[lang]));
				refreshLabels(lang);
			}
		};
		switcherBase.h(nextListener);
		rightArrow.h(nextListener);
		leftArrow.h(previousListener);
	}

	private void buildMusicRow(float size) {
		// Rows sit 0.4 (sound), 0.52 (music) and 0.85 (shadow) panel heights below I(2). For a
		// 750-tall panel that is 300, 390 and 637.5.
		float rowY = this.panel.I(2) - this.panel.u() * 0.52f;
		this.musicRow = new OptionRow(this.game, this.panel.E() * 0.85f, 55.0f);
		this.musicRow.buildControls(this.game.musicOn);
		this.musicRow.i0(this.panel.G(8) + this.panel.E() * 0.06f, rowY);
		this.musicRow.setToggleListener(new ToggleSwitch.ToggleListener() {
			@Override
			public void onToggle(boolean isOn) {
				// Music starts or stops at once, while the sound toggle only stores the flag.
				game.musicOn = isOn;
				if (game.musicOn) {
					game.playBackgroundMusic();
				} else {
					game.stopMusic();
				}
			}
		});
		this.musicRow.setLabelTextScaled(this.game.getFirstTranslation("musicStr"), 0.9f);
		d_2 musicIcon = new d_2(this.game.getTexture("musicIcon"));
		musicIcon.n0(70.0f, 70.0f);
		this.musicRow.setIcon(musicIcon);
		this.x0(this.musicRow);
	}

	private void buildShadowRow() {
		float rowY = this.panel.I(2) - this.panel.u() * 0.85f;
		this.shadowRow = new OptionRow(this.game, this.panel.E() * 0.85f, 55.0f);
		this.shadowRow.buildControls(this.game.useShadows);
		this.shadowRow.i0(this.panel.G(8) + this.panel.E() * 0.06f, rowY);
		this.shadowRow.setToggleListener(new ToggleSwitch.ToggleListener() {
			@Override
			public void onToggle(boolean isOn) {
				game.useShadows = !game.useShadows;
				// The new useShadows value goes straight to game.activeSkin.setShadows.
				game.activeSkin.setShadows(game.useShadows);
			}
		});
		this.shadowRow.setLabelTextScaled(this.game.getFirstTranslation("shadowStr"), 0.9f);
		d_2 shadowIcon = new d_2(this.game.getTexture("shadowIcon"));
		shadowIcon.n0(70.0f, 70.0f);
		this.shadowRow.setIcon(shadowIcon);
		this.x0(this.shadowRow);
	}

	private void buildSoundRow(float size) {
		float rowY = this.panel.I(2) - this.panel.u() * 0.4f;
		this.soundRow = new OptionRow(this.game, this.panel.E() * 0.85f, 55.0f);
		this.soundRow.buildControls(this.game.soundOn);
		this.soundRow.i0(this.panel.G(8) + this.panel.E() * 0.06f, rowY);
		this.soundRow.setToggleListener(new ToggleSwitch.ToggleListener() {
			@Override
			public void onToggle(boolean isOn) {
				game.soundOn = isOn;
			}
		});
		this.soundRow.setLabelTextScaled(this.game.getFirstTranslation("soundStr"), 0.9f);
		d_2 soundIcon = new d_2(this.game.getTexture("soundIcon"));
		soundIcon.n0(70.0f, 70.0f);
		this.soundRow.setIcon(soundIcon);

		this.x0(this.soundRow);
	}

	private void buildTitle(String title) {
		this.titleLabel = new TextLabel(this.game.atlas, title);
		this.titleLabel.j0(this.game.getBaseWidth(), this.panel.I(2) - 145.0f, 1);
		this.titleLabel.d0(MainMenuScreen2.shadowColor);
		this.x0(this.titleLabel);
	}

	private void buildRows() {
		// The order matters: buildLanguageSwitcher reads musicRow.I(4), and refreshLabels needs all
		// three rows and titleLabel.
		this.buildSoundRow(100.0f);
		this.buildMusicRow(100.0f);
		this.buildShadowRow();
		this.buildTitle(this.game.getFirstTranslation("settingsStr"));
		this.buildLanguageSwitcher(100.0f);
	}

	private void refreshLabels(int language) {
		// setLanguage runs first, so the translations below use the new language. The shadow label
		// gets scale 0.85, and sound and music return to 1.0 through setLabelText.
		this.game.setLanguage(language);
		this.titleLabel.setText(this.game.getFirstTranslation("settingsStr"));
		this.game.playSound("vylet", 0.5f);
		this.soundRow.setLabelText(this.game.getFirstTranslation("soundStr"));
		this.musicRow.setLabelText(this.game.getFirstTranslation("musicStr"));
		this.shadowRow.setLabelTextScaled(this.game.getFirstTranslation("shadowStr"), 0.85f);
	}

	public void setCloseListener(v2.b_2 listener) {
		this.closeListener = listener;
	}
	
	private void onOkClicked(){
		// Preferences are saved only here. closeListener is optional and receives a null event and
		// zero coordinates.
		this.V();
		game.savePreferenceFlags();
		if (this.closeListener != null) {
			this.closeListener.l(null, 0.0F, 0.0F);
		}
	}
}
