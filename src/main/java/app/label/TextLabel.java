package app.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class TextLabel extends Actor {
	private final BitmapFontCache glyphLayout;
	float posX;
	float posY;
	int align;

	float textWidth;
	float lineHeight;
	private final Matrix4 worldTransform = new Matrix4();

	Matrix4 savedTransform;
	ShaderProgram shader;
	float downFade;
	float upFade;
	float lengthFade;
	String text;

	Color tint = new Color(1f, 1f, 1f, 1f);

	public TextLabel (final BitmapFont bitmapFont, final String text) {
		glyphLayout = new BitmapFontCache(bitmapFont);
		glyphLayout.setText(text, 0, 0);
		savedTransform = new Matrix4();
		savedTransform.idt();
		this.text = text;
	}

	/**
	 * Reapplies the stored tint and reruns setPosition with the stored position, so size and offsets follow
	 * the new text.
	 */
	public void setText (final String text) {
		glyphLayout.setText(text, 0, 0);
		setColor(tint);
		setPosition(posX, posY, align);
		this.text = text;
	}

	@Override
	public float getY (final int align) {
		// For example, with lineHeight 40, stored bottom alignment and a requested top edge, the
		// result is getY() - 20 + 40.
		float y = getY();
		if ((this.align & Align.bottom) != 0)
			y -= lineHeight / 2;
		if ((this.align & Align.top) != 0) y -= lineHeight / 4;
		if ((align & Align.top) != 0)
			y += lineHeight;
		else if ((align & Align.bottom) != 0) // No need to subtract.
			;
		else
			y += lineHeight / 2;
		return y;
	}

	@Override
	public void scaleBy (final float deltaX, final float deltaY) {
		setScale(getScaleX() + deltaX, getScaleY() + deltaY);
	}

	@Override
	public void setColor (final Color color) {
		tint.set(color);
		glyphLayout.setColors(color);
		glyphLayout.setColor(color);
	}

	@Override
	public void setPosition (final float x, final float y) {
		super.setPosition(x, y);
		updateTransform();
	}

	/**
	 * Arguments are stored so setScale, moveBy and setText can redo the layout. Right alignment shifts by
	 * the full width times getScaleX(), center by half. Without top or bottom, the shift is half of
	 * lineHeight times getScaleY(). Each shift is turned by getRotation().
	 */
	@Override
	public void setPosition (float x, float y, final int alignment) {
		posX = x;
		posY = y;
		align = alignment;
		lineHeight = computeTextHeight();
		textWidth = computeTextWidth();

		if ((alignment & Align.right) != 0) {
			final Vector2 v2 = new Vector2(-getScaleX(), 0);
			v2.rotateDeg(getRotation());
			x += v2.x * textWidth;
			y += v2.y * textWidth;
		} else if ((alignment & Align.center) != 0) {
			final Vector2 v2 = new Vector2(-getScaleX() * 0.5f, 0);
			v2.rotateDeg(getRotation());
			x += v2.x * textWidth;
			y += v2.y * textWidth;
		}
		if ((alignment & Align.bottom) != 0) {
			final Vector2 v2 = new Vector2(0, getScaleY());
			v2.rotateDeg(getRotation());
			x += v2.x * lineHeight;
			y += v2.y * lineHeight;
		} else if ((alignment & Align.top) == 0) {
			final Vector2 v2 = new Vector2(0, getScaleY() * 0.5f);
			v2.rotateDeg(getRotation());
			x += v2.x * lineHeight;
			y += v2.y * lineHeight;
		}

		setPosition(x, y);
		// The bounds cover two line heights, starting one line below y.
		setBounds(x, y - lineHeight, textWidth, lineHeight * 2);
	}

	@Override
	public void setScale (final float scale) {
		// The offsets in setPosition depend on getScaleX() and getScaleY(), so the layout is redone after each change.
		super.setScale(scale);
		setPosition(posX, posY, align);
	}

	@Override
	public void setScale (final float x, final float y) {
		super.setScale(x, y);
		setPosition(posX, posY, align);
	}

	@Override
	public void draw (final Batch batch, final float delta) {
		// Uniforms are set after the shader is passed to batch.setShader. Both branches end by restoring
		// savedTransform.
		if (shader != null) {
			batch.setTransformMatrix(worldTransform);
			batch.setShader(shader);
			shader.setUniformMatrix("u_wrldTrans", worldTransform);
			shader.setUniformf("u_upFade", upFade);
			shader.setUniformf("u_dwnFade", downFade);
			shader.setUniformf("u_lenFade", lengthFade);

			glyphLayout.draw(batch, delta);

			batch.setShader(null);
			batch.setTransformMatrix(savedTransform);
		} else {
			batch.setTransformMatrix(worldTransform);
			glyphLayout.draw(batch, delta);

			batch.setTransformMatrix(savedTransform);
		}
	}

	void updateTransform () {
		worldTransform.idt();
		worldTransform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
		worldTransform.rotate(0, 0, 1, getRotation());
		worldTransform.scale(getScaleX(), getScaleY(), 1);
		worldTransform.translate(-getOriginX(), -getOriginY(), 0);
	}

	// --- Helper methods

	public float computeTextWidth () {
		// Returns 0 instead of calling runs.get(0) when the first line's runs.size is 0.
		if (glyphLayout.getLayouts().get(0).runs.size == 0) return 0;
		return glyphLayout.getLayouts().get(0).runs.get(0).width;
	}

	@Override
	public void moveBy (final float deltaX, final float deltaY) {
		setPosition(posX + deltaX, posY + deltaY, align);
	}

	public float computeTextHeight () {
		return glyphLayout.getLayouts().get(0).height;
	}
}
