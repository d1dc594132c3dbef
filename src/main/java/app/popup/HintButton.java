/*
 * Hint button that shows either the remaining hint count or an ad icon at its bottom-right corner,
 * and routes taps by that count. The overlays are not added as children: draw paints the one
 * chosen by hintCount after the button itself, and setPosition and setSize move them along.
 */
package app.popup;

import app.label.TextLabel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.GameServices;
import com.welmetia.blockpuzzlegame.MainScreen;

public class HintButton extends Button {
	private TextLabel hintLabel;
	private Image adIcon;
	/**
	 * Starts at 0, so the ad icon is drawn until setHintCount gives a positive count.
	 */
	private int hintCount = 0;
	final HintButtonListener listener;

	public HintButton(MainScreen screen, HintButtonListener listener) {
		super(screen, "hintButton");
		this.listener = listener;
		this.buildContent();
	}

	private void buildContent() {
		this.hintLabel = new TextLabel(this.game.atlas, " ");
		this.hintLabel.setScale(1.1f);
		this.hintLabel.setTouchable(Touchable.disabled);

		this.adIcon = new Image(this.game.getTexture("adsIcon"));
		this.adIcon.setVisible(false);
		this.adIcon.setTouchable(Touchable.disabled);

		this.setClickListener(() -> this.onHintClicked());
	}

	/**
	 * Null checks let this run before buildContent has created the overlays.
	 */
	private void layoutOverlays() {
		if (this.hintLabel != null) {
			// For a 200 wide button spanning x 100 to 300 with bottom 50, the count's bottom-right
			// lands at (270, 60) and the icon's at (305, 45), just past the corner.
			this.hintLabel.setPosition(this.getX(Align.right) - this.getWidth() * 0.15f,
					this.getY(Align.bottom) + this.getWidth() * 0.05f, Align.bottomRight);
		}
		if (this.adIcon != null) {
			this.adIcon.setPosition(this.getX(Align.right) + 5, this.getY(Align.bottom) - 5, Align.bottomRight);
		}
	}

	// Without hints left, an ad is shown first unless ads are removed.
	private void onHintClicked() {
		// With no hints and ads enabled, listener.onAdReward is called from the reward callback.
		// Otherwise onUseHint is called, even at zero hints when ads are off.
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
	public void setPosition(float x, float y, int align) {
		super.setPosition(x, y, align);
		this.layoutOverlays();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The choice rests on hintCount alone, not on the visibility flags set in setHintCount.
		if (this.hintCount > 0) {
			this.hintLabel.draw(batch, parentAlpha);
		} else {
			this.adIcon.draw(batch, parentAlpha);
		}
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		if (this.adIcon != null) {
			// For getWidth() 200 the icon is 90 by 72.
			float iconSize = this.getWidth() * 0.45f;
			this.adIcon.setSize(iconSize, iconSize / 1.25f);
		}
		this.layoutOverlays();
	}

	public void setHintCount(int count) {
		this.hintCount = count;
		if (count > 0) {
			this.hintLabel.setText("" + count);
			this.adIcon.setVisible(false);
		} else {
			this.hintLabel.setVisible(false);
			this.adIcon.setVisible(true);
		}
	}

	public abstract static class HintButtonListener {
		public abstract void onUseHint();

		public abstract void onAdReward();
	}
}
