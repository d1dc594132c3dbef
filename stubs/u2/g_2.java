// Adapter over libGDX: u2.g_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.ui.Label (a_2 = LabelStyle,
// B0 = setFontScale, E0 = setText). Every actor name is a real Group (see s2.b_2), so this one holds the real Label
// as its only child, sized to it, and hands its own colour on to it each frame.
package u2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class g_2 extends s2.Actor {
	public static class a_2 extends Label.LabelStyle {
		public a_2 (BitmapFont font, Color fontColor) {
			super(font, fontColor);
		}
	}

	protected final Label label;

	public g_2 (CharSequence text, a_2 style) {
		this(new Label(text, style));
	}

	protected g_2 (Label label) {
		this.label = label;
		label.setTouchable(Touchable.disabled);
		x0(label);
		setSize(label.getWidth(), label.getHeight());
	}

	public void B0 (float fontScale) {
		label.setFontScale(fontScale);
	}

	public void E0 (CharSequence text) {
		label.setText(text);
	}

	@Override
	protected void sizeChanged () {
		super.sizeChanged();
		if (label != null) label.setSize(getWidth(), getHeight());
	}

	@Override
	public void n (Batch batch, float parentAlpha) {
		label.setColor(getColor());
		super.n(batch, parentAlpha);
	}
}
