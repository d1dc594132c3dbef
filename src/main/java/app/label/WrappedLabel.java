/*
 * A scene2d actor that draws one line of text, or text wrapped to a width, from a BitmapFontCache
 * under its own rotate-and-scale matrix. It can have a drop shadow, which is a second label drawn
 * first. Text is cleaned of newlines, laid out at 0,0 and measured; setPosition then turns the
 * stored anchor and alignment into an offset, bounds and the shadow's place. setText,
 * setWrappedText, setScale and moveBy all finish by re-running setPosition with the stored anchor,
 * so the aligned point stays put as the size changes.
 */
package app.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import app.game.screens.MainMenuScreen2;

public class WrappedLabel extends Actor {
    /**
     * Created only by setStyle; while null, no shadow is placed, scaled or drawn.
     */
    WrappedLabel  shadow;
    private BitmapFontCache layout;
    private String text;
    private float wrapWidth;
    private boolean wrap;
    private int wrapAlign;
    /**
     * When non-null, draw binds it and sets the matrix and three fade uniforms before drawing.
     */
    ShaderProgram shader;
    float upFade;
    float downFade;
    float lenFade;

    /**
     * Cached size that getX(int) and getY(int) use for alignment; setPosition recomputes both.
     */
    float textWidth;
    float textHeight;
    int align;


    BitmapFont  font;

    private final Matrix4 transform = new Matrix4();
    Matrix4 baseTransform = new Matrix4();
    /**
     * Holds only scaleX; computeWidth, computeHeight and the shadow offset multiply by it.
     */
    float scale = 1;
    Color color = new Color(1, 1, 1, 1);
    // Default shadow style
    Vector2 shadowOffset = new Vector2(2f, -5f);


    private Vector2 shadowSize = new Vector2(1, 1);
    /**
     * Colour that reapplyDefaultStyle gives the shadow; setStyle replaces it.
     */
    private Color defaultColor = MainMenuScreen2.shadowColor;

    float posX, posY;


    public WrappedLabel(BitmapFont font, String text) {
        this(font, text, Color.WHITE);
    }

    public WrappedLabel(BitmapFont font, String text, Color color) {
        String cutText = cleanText(text);
        this.font = font;

        init(cutText , color);
    }

    /**
     * Moves the actor itself without remeasuring, then places the shadow from this label's left
     * and bottom edges and rebuilds the matrix.
     */
    private void syncShadow(float x, float y) {
        super.setPosition(x, y);
        if (shadow != null) {
            updateShadow(this.getX(Align.left), this.getY(Align.bottom));
        }
        updateTransform();
    }


    /**
     * Null and empty input both become a single space, and newlines are stripped. The layout is
     * therefore never given empty text, and computeLineHeight can read run 0.
     */
    private String cleanText(String text) {
        String cutText = " ";
        if (text == null) {
            cutText = " ";
        } else {
            cutText = text.replaceAll("\n", "");
        }
        if (cutText.isEmpty()) {
            cutText = " ";
        }
        return cutText;
    }

    // Rebuilds the local transform: move to origin, rotate, scale, move back.
    void updateTransform() {
        transform.idt();
        transform.translate(super.getX() + this.getOriginX(), super.getY() + this.getOriginY(), 0);
        transform.rotate(0, 0, 1, this.getRotation());
        transform.scale(this.getScaleX(), this.getScaleY(), 1f);
        transform.translate(-this.getOriginX(), -this.getOriginY(), 0);
    }

    /**
     * Returns 0 as soon as any run has no glyphs. Otherwise it returns the height of the text's
     * layout (a run has no height of its own) times scale.
     */
    public float computeHeight() {
        float maxHeight = 0;
        GlyphLayout glyphs = layout.getLayouts().get(0);
        for (GlyphLayout.GlyphRun run : glyphs.runs) {
            if (run.glyphs.size == 0)// Are there any glyphs in this run?
                return 0;
            if (glyphs.height > maxHeight) maxHeight = glyphs.height;
        }
        maxHeight = maxHeight * this.getScale();
        return maxHeight;
    }

    /**
     * Adds the glyph widths of each run, then multiplies by scale. Glyphs of 10 and 12 at scale 2
     * give 44. Any run with no glyphs gives 0.
     */
    public float computeWidth() {
        float out = 0;
        for (GlyphLayout.GlyphRun run : layout.getLayouts().get(0).runs) {
            Array<BitmapFont.Glyph> glyphList = run.glyphs;
            if (glyphList.size == 0)// Are there any glyphs in this run?
                return 0;

            for (BitmapFont.Glyph glyph : run.glyphs) {

                out += glyph.width;

            }
        }
        out = out * this.getScale();
        return out;
    }

    /**
     * Undoes the alignment offset on the stored x. With width 100, Align.right gives an offset of
     * -100, so this returns x + 100.
     */
    @Override
    public float getX(int  align) {
        Vector2 offset = computeOffset(textWidth, textHeight, align );

        return super.getX()  - offset.x ;
    }

    @Override
    public float getY(int  align) {
        Vector2 offset = computeOffset(textWidth, textHeight, align );

        return super.getY()  - offset.y ;
    }

    /**
     * Replaces any shadow with a new label of the current text in the given colour, and a null
     * offset or size keeps the current one. The colour goes to the shadow, not to this label.
     */
    public void setStyle(Color color, Vector2 shadowOffset, Vector2 shadowSize) {
        if (shadowOffset != null) this.shadowOffset = shadowOffset;
        if (shadowSize != null) this.shadowSize = shadowSize;
        defaultColor = color;

        shadow = new WrappedLabel(font, text, color);
        shadow.setScale(scale * this.shadowSize.x,  scale * this.shadowSize.y  );
        // The shadow's layout width is wrapWidth * shadowSize.x over its scaleX of scale *
        // shadowSize.x, which equals the main label's wrapWidth / scale, so both break lines
        // alike.
        if (wrap) shadow.setWrappedText(text, wrapWidth * this.shadowSize.x, wrapAlign, true);
        updateShadow(getX(Align.left), getY(Align.bottom));
    }

    /**
     * Align.right shifts left by the full width, Align.left gives no horizontal shift, and otherwise
     * the shift is half the width. Align.bottom keeps y at the full height, Align.top gives 0, and
     * otherwise it is half the height. With width 100, height 20 and Align.bottomLeft the result is
     * (0, 20), before rotation.
     */
    Vector2 computeOffset(float childWidth, float childHeight, int alignment) {
        float x = 0;
        float y = childHeight;
        // horizontal: full width, none or half width
        if ((alignment & Align.right) != 0) {
            x = -childWidth;
        } else if ((alignment & Align.left) == 0) {
            x = -childWidth / 2;
        }
        // vertical: full height, none or half height
        if ((alignment & Align.bottom) == 0) {
            if ((alignment & Align.top) == 0) {
                y = childHeight / 2;
            } else {
                y = 0;
            }
        }
        Vector2 position = new Vector2(x, y);
        position.rotate(getRotation());
        return position;
    }

    public void setWrappedText(CharSequence str, float wrapWidth,  int align,  boolean autoWrap ) {

        this.text = toText(str );
        this.wrap = autoWrap;
        this.wrapWidth = wrapWidth;
        this.wrapAlign = align;
        setColor(color);


        // The width is divided by scaleX because the cache is drawn under the scaling matrix: 200
        // at scale 2 lays out at 100 and appears 200 wide.
        layout.setText(this.text,  0, 0, wrapWidth / getScaleX(), align, autoWrap);

        textHeight =  computeLineHeight();
        textWidth = computeWidth();
        this.setPosition(posX, posY, this.align);
        // Rebuilds the shadow in the default colour so it carries the new wrapped text.
        if (shadow != null) {
            reapplyDefaultStyle();
        }
    }

    public void setText(String text) {
        String cutText = cleanText(text);

        if (wrap) {
            // Rewraps at the stored width, but with Align.left rather than the stored wrap
            // alignment.
            setWrappedText(cutText, wrapWidth,  Align.left, true );

        } else {
            this.text = cutText;
            layout.setText(cutText, 0, 0 );
            setColor(color);

            textHeight =  computeLineHeight();
            textWidth =  computeWidth();

            this.setPosition(posX, posY, this.align);

        }

        if (shadow != null) {
            shadow.setText(cutText);

        }

    }

    @Override
    public void setColor(Color c) {
        // Copies into the label's own Color, then recolours glyphs already cached and sets the
        // colour for later text.
        this.color.set(c);
        layout.setColors(c);
        layout.setColor(c);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        this.posX = x;
        this.posY = y;
        this.align = alignment;
        this.textHeight = computeHeight();
        this.textWidth = computeWidth();

        // An alignment of 0 skips the offset entirely. With height 20 and Align.bottomLeft, an
        // anchor of (100, 200) puts the actor at (100, 220).
        if (alignment != 0) {
            Vector2 offset = computeOffset(this.textWidth, this.textHeight, alignment );
            x += offset.x;
            y += offset.y;
        }
        // Keeps a width of at least 50 and a height of 1.6 text heights. syncShadow then sets the
        // position back to (x, y), so only this size remains.
        this.setBounds(x,y - this.textHeight,Math.max(this.textWidth,50),this.textHeight*1.6f);
        syncShadow(x, y);

    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX,scaleY) ;
        // Only scaleX is kept. Repositioning from the stored anchor keeps the aligned point fixed
        // at the new size.
        this.scale  = scaleX;
        this.setPosition(posX, posY, this.align);
        if (shadow != null) {
            shadow.setScale(scaleX * shadowSize.x, scaleY * shadowSize.y);
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The shadow is drawn first so this label's text lies over it.
        if (shader != null) {
            batch.setShader(shader);
            shader.setUniformMatrix("u_wrldTrans",  transform);
            shader.setUniformf("u_upFade", upFade);

            shader.setUniformf("u_dwnFade",downFade);
            shader.setUniformf("u_lenFade", lenFade);
            if (shadow != null) {
                shadow.draw(batch, parentAlpha);
            }
            batch.setTransformMatrix(transform);

            layout.draw(batch, parentAlpha);

            batch.setShader(null);
            batch.setTransformMatrix(baseTransform);

        } else {
            if (shadow != null) {
                shadow.draw(batch, parentAlpha);

            }
            batch.setTransformMatrix(transform);

            layout.draw(batch, parentAlpha);

            batch.setTransformMatrix(baseTransform);


        }


    }

    void init(final String text, Color color) {
        this.layout = new BitmapFontCache(font);
        posX = posY = 0;
        // Align.bottomLeft: no horizontal shift, full-height vertical offset.
        this.align = Align.bottomLeft;

        this.text = text;

        // The colour is set once the cache exists, since setColor writes to it. setText then lays
        // out and measures with wrap still off.
        this.setColor(color);

        this.setText(text);

        baseTransform.idt();

    }


    private void updateShadow(float baseX, float baseY) {
        // The offset grows with scale: the default (2, -5) at scale 2 puts the shadow 4 right and
        // 10 down from the base point.
        shadow.setPosition(
                baseX + shadowOffset.x * scale,
                baseY + shadowOffset.y * scale
        );

    }


    private String toText(CharSequence text) {
        // Wrapped text goes through the same cleaning, so it also loses newlines and is never
        // empty.
        String outText = cleanText(text.toString());
        return outText;
    }

    /**
     * Unlike computeHeight, this uses the first layout's height times scaleY and has no zero case
     * for empty runs.
     */
    public float computeLineHeight() {
        GlyphLayout firstLine = layout.getLayouts().get(0);
        return firstLine.height  * getScaleY();
    }

    public void reapplyDefaultStyle() {

        applyColor(defaultColor);

    }

    /**
     * Colours the shadow, not this label, by rebuilding it through setStyle.
     */
    public void applyColor(Color c) {
        setStyle(c, null, null);
    }

    public void applyColorOffset(Color c, Vector2 offset) {
        setStyle(c, offset, null);
    }


    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // With y shifted up by 1.3 text heights against a 1.6-height box, a point counts as inside
        // from 1.3 heights below the actor's y to 0.3 above.
        return super.hit(x, y + this.textHeight * 1.3f, touchable);
    }

    public float getScale() {
        return scale;
    }

    public String getText() {
        return text;
    }

    @Override
    public void moveBy(float x, float y) {
        // Moves the stored anchor, not the actor, and re-aligns from it.
        setPosition(posX + x, posY + y, this.align);
    }

    @Override
    public void setPosition(float defaultX, float defaultY) {
        setPosition(defaultX, defaultY, Align.bottomLeft);
    }

    @Override
    public void setScale(float uniformScale) {
        this.setScale(uniformScale, uniformScale);
    }
    @Override
    public Color getColor() { return  color;}
}
