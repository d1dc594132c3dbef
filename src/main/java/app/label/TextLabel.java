package app.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class TextLabel extends s2.b_2 {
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
	 * Reapplies the stored tint and reruns j0 with the stored position, so size and offsets follow
	 * the new text.
	 */
	public void setText (final String text) {
		glyphLayout.setText(text, 0, 0);
		d0(tint);
		j0(posX, posY, align);
		this.text = text;
	}

	@Override
	public float I (final int align) {
		// For example, with lineHeight 40, stored bottom alignment and a requested top edge, the
		// result is H() - 20 + 40.
		float y = H();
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
	public void Y (final float deltaX, final float deltaY) {
		m0(A() + deltaX, B() + deltaY);
	}

	@Override
	public void d0 (final Color color) {
		tint.set(color);
		glyphLayout.setColors(color);
		glyphLayout.setColor(color);
	}

	@Override
	public void i0 (final float x, final float y) {
		super.i0(x, y);
		updateTransform();
	}

	/**
	 * Arguments are stored so l0, m0, R and setText can redo the layout. Right alignment shifts by
	 * the full width times A(), center by half. Without top or bottom, the shift is half of
	 * lineHeight times B(). Each shift is turned by z().
	 */
	@Override
	public void j0 (float x, float y, final int alignment) {
		posX = x;
		posY = y;
		align = alignment;
		lineHeight = computeTextHeight();
		textWidth = computeTextWidth();

		if ((alignment & Align.right) != 0) {
			final Vector2 v2 = new Vector2(-A(), 0);
			v2.rotateDeg(z());
			x += v2.x * textWidth;
			y += v2.y * textWidth;
		} else if ((alignment & Align.center) != 0) {
			final Vector2 v2 = new Vector2(-A() * 0.5f, 0);
			v2.rotateDeg(z());
			x += v2.x * textWidth;
			y += v2.y * textWidth;
		}
		if ((alignment & Align.bottom) != 0) {
			final Vector2 v2 = new Vector2(0, B());
			v2.rotateDeg(z());
			x += v2.x * lineHeight;
			y += v2.y * lineHeight;
		} else if ((alignment & Align.top) == 0) {
			final Vector2 v2 = new Vector2(0, B() * 0.5f);
			v2.rotateDeg(z());
			x += v2.x * lineHeight;
			y += v2.y * lineHeight;
		}

		i0(x, y);
		// The bounds cover two line heights, starting one line below y.
		b0(x, y - lineHeight, textWidth, lineHeight * 2);
	}

	@Override
	public void l0 (final float scale) {
		// The offsets in j0 depend on A() and B(), so the layout is redone after each change.
		super.l0(scale);
		j0(posX, posY, align);
	}

	@Override
	public void m0 (final float x, final float y) {
		super.m0(x, y);
		j0(posX, posY, align);
	}

	@Override
	public void n (final Batch batch, final float delta) {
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
		worldTransform.translate(F() + w(), H() + x(), 0);
		worldTransform.rotate(0, 0, 1, z());
		worldTransform.scale(A(), B(), 1);
		worldTransform.translate(-w(), -x(), 0);
	}

	// --- Helper methods

	public float computeTextWidth () {
		// Returns 0 instead of calling runs.get(0) when the first line's runs.size is 0.
		if (glyphLayout.getLayouts().get(0).runs.size == 0) return 0;
		return glyphLayout.getLayouts().get(0).runs.get(0).width;
	}

	@Override
	public void R (final float deltaX, final float deltaY) {
		j0(posX + deltaX, posY + deltaY, align);
	}

	public float computeTextHeight () {
		return glyphLayout.getLayouts().get(0).height;
	}
}
