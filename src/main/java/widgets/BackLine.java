package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A stretchable bar: a nine-patch from the skin drawn over the actor's bounds, tinted with its
 * colour. Its border (the patch's corner size) tells how far a fill inside it is inset.
 */
public class BackLine extends Actor {
	protected final MainScreen game;
	private NinePatch patch;
	private float border;

	public BackLine (MainScreen game) {
		this.game = game;
	}

	public void setNinePatch (String name, int border) {
		this.patch = new NinePatch(game.getTexture(name), border, border, border, border);
		this.border = border;
	}

	public float getBorder () {
		return border;
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		if (patch == null) return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		patch.draw(batch, getX(), getY(), getWidth(), getHeight());
	}
}
