package app.popup;

import app.label.TextLabel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.welmetia.blockpuzzlegame.GameServices;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A Button with a corner overlay: the hint count while hints remain, otherwise the ad icon.
 */
public class HintButton extends Button {
	private TextLabel hintLabel;
	private u2.d_2 adIcon;
	private int hintCount = 0;
	final HintButtonListener listener;

	public HintButton(MainScreen screen, HintButtonListener listener) {
		super(screen, "hintButton");
		this.listener = listener;
		this.buildContent();
	}

	private void buildContent() {
		this.hintLabel = new TextLabel(this.game.atlas, " ");
		this.hintLabel.l0(1.1f);
		this.hintLabel.p0(s2.i_2.disabled);

		this.adIcon = new u2.d_2(this.game.getTexture("adsIcon"));
		this.adIcon.q0(false);
		this.adIcon.p0(s2.i_2.disabled);

		this.setClickListener(() -> this.onHintClicked());
	}

	private void layoutOverlays() {
		// Both fields are null until buildContent runs, which happens after the Button
		// constructor. Layout calls that arrive earlier skip them.
		if (this.hintLabel != null) {
			this.hintLabel.j0(this.G(16) - this.E() * 0.15f,
					this.I(4) + this.E() * 0.05f, 20);
		}
		if (this.adIcon != null) {
			this.adIcon.j0(this.G(16) + 5, this.I(4) - 5, 20);
		}
	}

	// Without hints left, an ad is shown first unless ads are removed.
	private void onHintClicked() {
		// With ads removed, onUseHint is reached even at zero hints.
		if (this.hintCount <= 0 && game.areAdsEnabled()) {
			this.game.showRewardedAdThen(new GameServices.OneTimeRewardListener() {
				@Override
				public void onReward() {
					listener.onAdReward();
				}
			});
		} else {
			listener.onUseHint();
		}
	}

	@Override
	public void j0(float x, float y, int align) {
		super.j0(x, y, align);
		this.layoutOverlays();
	}

	@Override
	public void n(Batch batch, float parentAlpha) {
		super.n(batch, parentAlpha);
		// Only one overlay is passed on, chosen by hintCount, so both can share one corner.
		if (this.hintCount > 0) {
			this.hintLabel.n(batch, parentAlpha);
		} else {
			this.adIcon.n(batch, parentAlpha);
		}
	}

	@Override
	public void n0(float width, float height) {
		super.n0(width, height);
		if (this.adIcon != null) {
			// For E() 200 the icon is 90 by 72.
			float iconSize = this.E() * 0.45f;
			this.adIcon.n0(iconSize, iconSize / 1.25f);
		}
		this.layoutOverlays();
	}

	public void setHintCount(int count) {
		this.hintCount = count;
		if (count > 0) {
			this.hintLabel.setText("" + count);
			this.adIcon.q0(false);
		} else {
			this.hintLabel.q0(false);
			this.adIcon.q0(true);
		}
	}

	public abstract static class HintButtonListener {
		public abstract void onUseHint();

		public abstract void onAdReward();
	}
}
