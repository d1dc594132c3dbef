package app.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.MainScreen;

import app.label.WrappedLabel;
import s2.f_2;
import s2.i_2;

import java.util.List;

/**
 * Composite button whose geometry is that of background. The size and position getters delegate to
 * it, and the setters move background and shadow, then re-run layoutChildren so icon and labels
 * follow.
 */
public class Button extends s2.e_2 {
    final MainScreen game;
    protected u2.d_2 background;
    protected u2.d_2 shadow;
    protected Color baseColor;
    protected u2.d_2 icon = null;
    protected WrappedLabel label = null;
    protected WrappedLabel secondaryLabel = null;
    private Color pressedColor;
    private Color hoverColor;
    private ClickListener clickListener;
    private Color overlayColor = null;
    private Vector2 labelOffset = new Vector2(2, -5);
    private Vector2 labelScale = new Vector2(1, 1);
    private float contentOffsetX = 0;
    private float contentOffsetY = 0;
    private float iconScaleX = 1f;
    private float iconScaleY = 1f;
    private float iconShiftX = 0;
    private float iconShiftY = 0;
    private boolean locked = false;
    private List<String> lockReasons = null;
    private u2.d_2 lockIcon = null;
    private Color textColor = Color.WHITE;

    public Button(MainScreen context) {
        this(context, "greenButton");
    }

    /**
     * Must rerun whenever baseColor changes; d0 calls it so the pressed color tracks the latest
     * base color.
     */
    private void initColors() {
        pressedColor = new Color(baseColor);
        pressedColor.add(-.1f, -.1f, -.1f, 0);
        hoverColor = new Color(.9f, .9f, .9f, 1);
    }

    private void applyPressedState() {
        background.d0(pressedColor);
        if (label != null) {
            label.d0(hoverColor);
        }
        if (icon != null) {
            icon.d0(hoverColor);
        }
    }

    private void applyReleasedState() {
        background.d0(baseColor);
        if (label != null) {
            label.d0(textColor);
        }
        if (icon != null) {
            icon.d0(Color.WHITE);
        }
    }

    /**
     * Press and release swap colors. A click reaches clickListener only when one is set, and a
     * locked button goes to onLockedClick with no sound. onReleaseHook runs before the sound and
     * the callback.
     */
    protected void buildButton(TextureRegion region) {
        background = new u2.d_2(region);
        background.d0(Color.WHITE);
        background.g0(1);
        x0(background);

        background.h(new v2.b_2() {
            @Override
            public boolean i(f_2 event, float x, float y, int pointer, int button) {
                applyPressedState();
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void k(f_2 event, float x, float y, int pointer, int button) {
                applyReleasedState();
                super.k(event, x, y, pointer, button);
            }

            @Override
            public void l(f_2 event, float x, float y) {
                if (clickListener != null) {
                    if (locked) {
                        onLockedClick();
                    } else {
                        onReleaseHook();
                        game.playSound("click", 0.2f);
                        clickListener.onClick();
                    }
                }
            }
        });
    }

    private void onLockedClick() {
        // a locked button ignores clicks
    }

    @Override
    public void R(float x, float y) {
        background.R(x, y);
        if (shadow != null) {
            shadow.R(x,y);
        }
        layoutChildren();
    }

    /**
     * Content is centered 7% of height above the background's middle. With an icon, the label x
     * becomes the midpoint between the icon's and the background's G(16) values; for example, 100
     * and 300 give 200. A secondary label places the two lines at plus and minus 18% of height
     * around that center.
     */
    void layoutChildren() {
        float center = background.G(1);
        float centerY = background.I(1) + background.u() * 0.07f;

        if (icon != null) {
            // The icon is half the background height times each scale; a height of 80 with scales
            // 1.38 and 1.32 gives 55.2 x 52.8.
            icon.n0(background.u() * .5f * iconScaleX, background.u() * .5f * iconScaleY);
            icon.g0(1);
            icon.j0(background.G(8)+icon.E()+iconShiftX, centerY + iconShiftY, 1);
            center = icon.G(16) + (background.G(16) - icon.G(16)) / 2f;
        }

        if (label != null) {
            if (secondaryLabel != null) {
                label.j0(center+contentOffsetX, centerY + background.u() * .18f+contentOffsetY, 1);
                secondaryLabel.j0(center+contentOffsetX, centerY - background.u() * .18f+contentOffsetY, 1);
            } else {
                label.j0(center+contentOffsetX, centerY+contentOffsetY, 1);
            }
        }
        if (lockIcon != null) {
            lockIcon.j0(G(16)-30,I(4)+35,20);
        }
    }

    /**
     * Stores color as baseColor and copies only its alpha onto icon and labels, keeping their own
     * r, g and b.
     */
    @Override
    public void d0(Color color) {
        background.d0(color);
        baseColor = color;
        if (icon != null) {
            icon.s().a = color.a;
        }
        if (label != null) {
            label.d0(new Color(label.s().r, label.s().g, label.s().b, color.a));
        }
        if (secondaryLabel != null) {
            secondaryLabel.d0(new Color(secondaryLabel.s().r, secondaryLabel.s().g, secondaryLabel.s().b, color.a));
        }
        initColors();
    }

    void onReleaseHook() {

    }

    public void resetTint() {
        setTintColor(Color.BLACK);
    }

    public void setTintColor(Color tint) {
        setTint(tint, null, null);
    }

    public void setTintWithOffset(Color tint, Vector2 labelOffset) {
        setTint(tint, labelOffset, null);
    }

    /**
     * A null offset or scale keeps the previous value. The tint is kept in overlayColor so labels
     * created later by setLabel get the same style.
     */
    public void setTint(Color tint, Vector2 labelOffset, Vector2 labelScale) {
        if (labelOffset != null) {
            this.labelOffset = labelOffset;
        }
        if (labelScale != null) {
            this.labelScale = labelScale;
        }
        if (label != null) {
            label.setStyle(tint, this.labelOffset, this.labelScale);
        }
        if (secondaryLabel != null) {
            secondaryLabel.setStyle(tint, this.labelOffset, this.labelScale);
        }
        overlayColor = tint;
    }

    /**
     * Falls back to 1 when no label exists.
     */
    public float getLabelScale() {
        if (label != null) {
            return label.getScale();
        } else {
            return 1f;
        }
    }

    @Override
    public void g(s2.a_2 action) {
        background.g(action);
        if (shadow != null) {
            shadow.g(action);
        }
    }

    @Override
    public void n0(float width, float height) {
        background.n0(width, height);
        if (shadow != null) {
            shadow.n0(width,height);
        }
        layoutChildren();
    }

    /**
     * The offset is stored so every later layoutChildren pass adds it to the label positions.
     */
    public void setContentOffset(float offX, float offY) {
        if (label != null) {
            label.R(offX,offY);
        }
        if (secondaryLabel != null) {
            secondaryLabel.R(offX,offY);
        }
        contentOffsetX = offX;
        contentOffsetY = offY;
    }

    public void setIcon(String iconTextureName, float stretchX, float stretchY, float offsetX, float offsetY) {
        icon = new u2.d_2(game.getTexture(iconTextureName));
        icon.p0(i_2.disabled);
        x0(icon);
        iconScaleY = stretchY;
        iconScaleX = stretchX;
        iconShiftX = offsetX;
        iconShiftY = offsetY;
        layoutChildren();
    }
    @Override
    public void j0(float x,float y,int align){
        background.j0(x,y,align);

        if (shadow != null) {
            shadow.j0(x, y, align);
        }
        layoutChildren();
    }
    public void setIconFixed (String iconTextureName, float stretchX, float stretchY, float offsetX, float offsetY) {
        icon = new u2.d_2(game.getTexture(iconTextureName));
        icon.p0(i_2.disabled);
        x0(icon);
        iconScaleY = stretchY;
        iconScaleX = stretchX;
        iconShiftX = offsetX;
        iconShiftY = offsetY;

        // For example, with G(1) 150, G(8) 50, width 40 and no shift, x is 90, so iconShiftX
        // becomes 60. The shift is computed for the current size only, and later resizes keep it
        // unchanged.
        float width = background.u() * .5f * iconScaleX;
        float x = background.G(8) + width + iconShiftX;

        // shift the icon so that it lands on the button's center
        float offset = background.G(1) - x;
        iconShiftX+=offset;

        layoutChildren();
    }

    /**
     * Nothing in this class clears locked, so once shown the lock stays and clicks no longer reach
     * the listener.
     */
    public void showLock(List<String> reasons) {
        lockReasons = reasons;
        lockIcon = new u2.d_2(game.getTexture("lock"));
        lockIcon.n0(55,55);
        lockIcon.j0(G(16)-25,I(4)+35,20);
        lockIcon.d0(Color.FIREBRICK);
        x0(lockIcon);
        locked = true;
    }

    /**
     * Replaces any existing labels; without secondary text, secondaryLabel ends up null. textColor
     * is applied last so it overrides the color given at construction.
     */
    public void setLabel(String text, String secondary, float scale, BitmapFont atlas) {

        if (label != null) {
            label.V();
        }
        if (secondaryLabel != null) {
            secondaryLabel.V();
            secondaryLabel = null;
        }
        label = new WrappedLabel(atlas, text, Color.WHITE);
        label.p0(i_2.disabled);
        label.l0(scale);
        if (overlayColor != null) {
            label.setStyle(overlayColor,labelOffset,labelScale);
        }
        x0(label);

        if (secondary != null) {
            secondaryLabel = new WrappedLabel(atlas, secondary, Color.WHITE);
            secondaryLabel.p0(i_2.disabled);
            secondaryLabel.l0(scale);
            if (overlayColor != null) {
                secondaryLabel.setStyle(overlayColor, labelOffset, labelScale);
            }
            x0(secondaryLabel);
        }

        if (label != null) {
            label.d0(textColor);
        }
        if (secondaryLabel != null) {
            secondaryLabel.d0(textColor);
        }
        layoutChildren();
    }

    @Override
    public float E() {
        return background.E();
    }

    @Override
    public float F() {
        return background.F();
    }

    @Override
    public float G(int align) {
        return background.G(align);
    }

    @Override
    public float H() {
        return background.H();
    }

    @Override
    public float I(int align) {
        return background.I(align);
    }

    public Button(MainScreen context, String textureName) {
        this(context,new TextureRegion(context.getTexture(textureName)));
    }

    /**
     * d0 runs after buildButton because it needs background and sets the baseColor and
     * pressedColor used by the press handler.
     */
    public Button(final MainScreen context, final TextureRegion region) {
        game = context;
        buildButton(region);
        d0(Color.WHITE);
        p0(i_2.enabled);
    }

    @Override
    public void f(float delta) {
        super.f(delta);
    }

    public Button setClickListener(ClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void setTextColor(Color color) {
        if (label != null) {
            label.d0(color);
        }
        if (secondaryLabel != null) {
            secondaryLabel.d0(color);
        }
        textColor = color;
    }

    public void setLabelDefault(String text) {
        // Keeps the current label scale, or uses 0.95 when there is no label yet.
        setLabel(text,null ,label!=null?label.getScale():0.95f,game.atlas);
    }
    public void setLabelScaled(String text,float scale) {
        setLabel(text,null ,scale,game.atlas);
    }
    public void setLabel(String text,float scale) {
        setLabelScaled(text,scale);
    }
    public void setText(String text) {
        setLabelDefault(text);
    }
    public void setShadow(Color tint, Vector2 labelOffset) {
        setTintWithOffset(tint, labelOffset);
    }

    public interface ClickListener {
        void onClick();
    }
    @Override
    public float u() {
        return background.u();
    }
}
