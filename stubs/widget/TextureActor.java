// Adapter over libGDX: widget.TextureActor is the project's renamed name of com.badlogic.gdx.scenes.scene2d.ui.Image
// made from a TextureRegion (a scene.Actor). It draws its region over its bounds as the real Image does.
package widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureActor extends scene.Actor {
	private final TextureRegion region;

	public TextureActor (TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
			getRotation());
	}
}
