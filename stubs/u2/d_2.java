// Adapter over libGDX: u2.d_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.ui.Image. Every actor name
// is a real Group (see s2.b_2), so this draws its Drawable as the real Image does with its defaults (Scaling.stretch,
// centred): over the actor's bounds, tinted with its colour, through TransformDrawable when scaled or rotated.
// z0 = setDrawable.
package u2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

public class d_2 extends s2.Actor {
	private Drawable drawable;

	public d_2 () {
		this((Drawable)null);
	}

	public d_2 (TextureRegion region) {
		this(new TextureRegionDrawable(region));
	}

	public d_2 (NinePatch patch) {
		this(new NinePatchDrawable(patch));
	}

	public d_2 (Drawable drawable) {
		z0(drawable);
		setSize(drawable == null ? 0 : drawable.getMinWidth(), drawable == null ? 0 : drawable.getMinHeight());
	}

	public void z0 (Drawable drawable) {
		this.drawable = drawable;
	}

	public Drawable getDrawable () {
		return drawable;
	}

	@Override
	public void n (Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX(), y = getY(), width = getWidth(), height = getHeight();
		float scaleX = getScaleX(), scaleY = getScaleY(), rotation = getRotation();
		if (drawable instanceof TransformDrawable && (scaleX != 1 || scaleY != 1 || rotation != 0)) {
			((TransformDrawable)drawable).draw(batch, x, y, getOriginX(), getOriginY(), width, height, scaleX, scaleY, rotation);
		} else if (drawable != null) {
			drawable.draw(batch, x, y, width * scaleX, height * scaleY);
		}
	}
}
