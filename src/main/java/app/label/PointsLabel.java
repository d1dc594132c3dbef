package app.label;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The "+N" label that floats up from a cleared line and fades out, then leaves the stage: a label
 * in the given font, white until tinted.
 */
public class PointsLabel extends Label {
	public PointsLabel (final BitmapFont font, final String text) {
		super(text, new Label.LabelStyle(font, Color.WHITE));
		SequenceAction rise = Actions.sequence();
		rise.addAction(Actions.parallel(Actions.moveBy(0, 120, 1f), Actions.fadeOut(1f)));
		rise.addAction(Actions.run(() -> remove()));
		addAction(rise);
	}
}
