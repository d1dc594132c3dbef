/*
 * Builds a clickable button as a Group around a background Image, which owns the touch listener
 * and the geometry. getX, getY, getWidth and getHeight report the background, and setSize,
 * setPosition and moveBy change the background and shadow, not the Group. After each such change,
 * layoutChildren places the optional icon, one or two labels and a lock badge relative to the
 * background. Touch down darkens the background from baseColor and greys the content, touch up
 * restores them, and a click runs the ClickListener unless the button is locked. Tint settings are
 * stored so labels created later get the same style.
 */
package app.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import app.label.WrappedLabel;

import java.util.List;

public class Button extends Group {
    final MainScreen game;
    protected Image background;
    protected Image shadow;
    /**
     * Holds the Color object passed to setColor, not a copy, so later changes to that object show
     * on the next release.
     */
    protected Color baseColor;
    protected Image icon = null;
    protected WrappedLabel label = null;
    protected WrappedLabel secondaryLabel = null;
    /**
     * pressedColor is derived from baseColor by initColors; hoverColor is the fixed grey given to
     * label and icon while pressed.
     */
    private Color pressedColor;
    private Color hoverColor;
    private ClickListener clickListener;
    /**
     * Last tint given to setTint, reapplied to labels that setLabel creates; null until a tint is
     * set.
     */
    private Color overlayColor = null;
    /**
     * Defaults handed to WrappedLabel.setStyle along with the tint; setTint replaces them only
     * when given non-null values.
     */
    private Vector2 labelOffset = new Vector2(2, -5);
    private Vector2 labelScale = new Vector2(1, 1);
    /**
     * Extra label shift, applied by layoutChildren on top of the computed center.
     */
    private float contentOffsetX = 0;
    private float contentOffsetY = 0;
    /**
     * Icon size factors against half the background height, plus the icon's center shift, all read
     * by layoutChildren.
     */
    private float iconScaleX = 1f;
    private float iconScaleY = 1f;
    private float iconShiftX = 0;
    private float iconShiftY = 0;
    /**
     * Set by showLock; a locked button swallows clicks.
     */
    private boolean locked = false;
    private List<String> lockReasons = null;
    private Image lockIcon = null;
    /**
     * Color of labels at rest, applied by setLabel, setTextColor and touch release.
     */
    private Color textColor = Color.WHITE;

    /**
     * Uses the green button texture by default.
     */
    public Button(MainScreen context) {
        this(context, "greenButton");
    }

    /**
     * Must rerun whenever baseColor changes; setColor calls it so the pressed color tracks the latest
     * base color.
     */
    private void initColors() {
        // Color.add clamps to the 0 to 1 range, so white gives a pressed color of 0.9 grey and
        // black stays black; alpha is unchanged.
        pressedColor = new Color(baseColor);
        pressedColor.add(-.1f, -.1f, -.1f, 0);
        hoverColor = new Color(.9f, .9f, .9f, 1);
    }

    /**
     * Only the main label and the icon are greyed; the secondary label keeps its color.
     */
    private void applyPressedState() {
        background.setColor(pressedColor);
        if (label != null) {
            label.setColor(hoverColor);
        }
        if (icon != null) {
            icon.setColor(hoverColor);
        }
    }

    private void applyReleasedState() {
        background.setColor(baseColor);
        if (label != null) {
            label.setColor(textColor);
        }
        if (icon != null) {
            icon.setColor(Color.WHITE);
        }
    }

    /**
     * Protected so subclasses can extend it. It runs from the constructor before setColor, so an
     * override sees subclass fields before their initializers run.
     */
    protected void buildButton(TextureRegion region) {
        background = new Image(region);
        background.setColor(Color.WHITE);
        background.setOrigin(Align.center);
        addActor(background);

        // The listener sits on the background, so only touches on the background count; icon and
        // labels are made untouchable.
        background.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                applyPressedState();
                // Calling super keeps ClickListener's own press tracking, which clicked depends
                // on.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                applyReleasedState();
                super.touchUp(event, x, y, pointer, button);
            }

            // Fires on a completed tap. With no listener set, nothing happens, not even the sound.
            // A locked button goes to onLockedClick; otherwise onReleaseHook runs before the sound
            // and the callback.
            @Override
            public void clicked(InputEvent event, float x, float y) {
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

    /**
     * Moves the background and shadow rather than the Group, then re-places the content from the
     * new background position.
     */
    @Override
    public void moveBy(float x, float y) {
        background.moveBy(x, y);
        if (shadow != null) {
            shadow.moveBy(x,y);
        }
        layoutChildren();
    }

    /**
     * Content is centered 7% of height above the background's middle. With an icon, the label x
     * becomes the midpoint between the icon's and the background's getX(Align.right) values; for example, 100
     * and 300 give 200. A secondary label places the two lines at plus and minus 18% of height
     * around that center.
     */
    void layoutChildren() {
        float center = background.getX(Align.center);
        float centerY = background.getY(Align.center) + background.getHeight() * 0.07f;

        if (icon != null) {
            // The icon is half the background height, stretched per axis; a height of 80 with
            // stretches 1.3 and 1.2 gives 52 x 48.
            icon.setSize(background.getHeight() * .5f * iconScaleX, background.getHeight() * .5f * iconScaleY);
            icon.setOrigin(Align.center);
            // The icon's center sits one icon width right of the background's left edge, plus its
            // shift; with the left edge at 0, a width of 52 and no shift, that is 52.
            icon.setPosition(background.getX(Align.left)+icon.getWidth()+iconShiftX, centerY + iconShiftY, Align.center);
            center = icon.getX(Align.right) + (background.getX(Align.right) - icon.getX(Align.right)) / 2f;
        }

        if (label != null) {
            if (secondaryLabel != null) {
                label.setPosition(center+contentOffsetX, centerY + background.getHeight() * .18f+contentOffsetY, Align.center);
                secondaryLabel.setPosition(center+contentOffsetX, centerY - background.getHeight() * .18f+contentOffsetY, Align.center);
            } else {
                label.setPosition(center+contentOffsetX, centerY+contentOffsetY, Align.center);
            }
        }
        if (lockIcon != null) {
            // The lock badge is kept 30 in from the right and 35 up from the bottom of the
            // background, which getX and getY report.
            lockIcon.setPosition(getX(Align.right)-30,getY(Align.bottom)+35,Align.bottomRight);
        }
    }

    /**
     * Stores color as baseColor and copies only its alpha onto icon and labels, keeping their own
     * r, g and b.
     */
    @Override
    public void setColor(Color color) {
        background.setColor(color);
        baseColor = color;
        if (icon != null) {
            icon.getColor().a = color.a;
        }
        if (label != null) {
            label.setColor(new Color(label.getColor().r, label.getColor().g, label.getColor().b, color.a));
        }
        if (secondaryLabel != null) {
            secondaryLabel.setColor(new Color(secondaryLabel.getColor().r, secondaryLabel.getColor().g, secondaryLabel.getColor().b, color.a));
        }
        initColors();
    }

    /**
     * Hook run on each unlocked click, before the click sound and the listener; it is empty here.
     */
    void onReleaseHook() {

    }

    /**
     * Resets the label tint to black while keeping the stored offset and scale.
     */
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
     * A null offset or scale keeps the stored value. The tint is applied to the existing labels
     * now and kept in overlayColor for labels that setLabel makes later.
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
     * Returns 1 when there is no label.
     */
    public float getLabelScale() {
        if (label != null) {
            return label.getScale();
        } else {
            return 1f;
        }
    }

    /**
     * Forwards actions to the background and shadow instead of the Group, so they animate the
     * button's visible parts.
     */
    @Override
    public void addAction(Action action) {
        background.addAction(action);
        if (shadow != null) {
            shadow.addAction(action);
        }
    }

    /**
     * The Group's own size is left alone; getWidth and getHeight report the background instead.
     */
    @Override
    public void setSize(float width, float height) {
        background.setSize(width, height);
        if (shadow != null) {
            shadow.setSize(width,height);
        }
        layoutChildren();
    }

    /**
     * Existing labels shift now. The stored offset replaces the previous one, and layoutChildren
     * places from it alone, so after the next layout two calls do not add up.
     */
    public void setContentOffset(float offX, float offY) {
        if (label != null) {
            label.moveBy(offX,offY);
        }
        if (secondaryLabel != null) {
            secondaryLabel.moveBy(offX,offY);
        }
        contentOffsetX = offX;
        contentOffsetY = offY;
    }

    public void setIcon(String iconTextureName, float stretchX, float stretchY, float offsetX, float offsetY) {
        // The icon ignores touches, so presses on it reach the background listener.
        icon = new Image(game.getTexture(iconTextureName));
        icon.setTouchable(Touchable.disabled);
        addActor(icon);
        iconScaleY = stretchY;
        iconScaleX = stretchX;
        iconShiftX = offsetX;
        iconShiftY = offsetY;
        layoutChildren();
    }
    /**
     * Only this three-argument form is overridden; it places the background and shadow and then
     * re-lays out the content.
     */
    @Override
    public void setPosition(float x,float y,int align){
        background.setPosition(x,y,align);

        if (shadow != null) {
            shadow.setPosition(x, y, align);
        }
        layoutChildren();
    }
    public void setIconFixed (String iconTextureName, float stretchX, float stretchY, float offsetX, float offsetY) {
        icon = new Image(game.getTexture(iconTextureName));
        icon.setTouchable(Touchable.disabled);
        addActor(icon);
        iconScaleY = stretchY;
        iconScaleX = stretchX;
        iconShiftX = offsetX;
        iconShiftY = offsetY;

        // For example, with getX(Align.center) 150, getX(Align.left) 50, width 40 and no shift, x is 90, so iconShiftX
        // becomes 60. The shift is computed for the current size only, and later resizes keep it
        // unchanged.
        float width = background.getHeight() * .5f * iconScaleX;
        float x = background.getX(Align.left) + width + iconShiftX;

        // shift the icon so that it lands on the button's center
        float offset = background.getX(Align.center) - x;
        iconShiftX+=offset;

        layoutChildren();
    }

    /**
     * Stores the reasons, adds a 55-unit square fire-brick lock badge and marks the button locked,
     * so later clicks go to onLockedClick.
     */
    public void showLock(List<String> reasons) {
        lockReasons = reasons;
        lockIcon = new Image(game.getTexture("lock"));
        lockIcon.setSize(55,55);
        lockIcon.setPosition(getX(Align.right)-25,getY(Align.bottom)+35,Align.bottomRight);
        lockIcon.setColor(Color.FIREBRICK);
        addActor(lockIcon);
        locked = true;
    }

    /**
     * Replaces any existing labels. A null secondary leaves one centered label. The current tint,
     * if any, and textColor are applied before layoutChildren places the labels.
     */
    public void setLabel(String text, String secondary, float scale, BitmapFont atlas) {

        if (label != null) {
            label.remove();
        }
        if (secondaryLabel != null) {
            secondaryLabel.remove();
            secondaryLabel = null;
        }
        label = new WrappedLabel(atlas, text, Color.WHITE);
        label.setTouchable(Touchable.disabled);
        label.setScale(scale);
        if (overlayColor != null) {
            label.setStyle(overlayColor,labelOffset,labelScale);
        }
        addActor(label);

        if (secondary != null) {
            secondaryLabel = new WrappedLabel(atlas, secondary, Color.WHITE);
            secondaryLabel.setTouchable(Touchable.disabled);
            secondaryLabel.setScale(scale);
            if (overlayColor != null) {
                secondaryLabel.setStyle(overlayColor, labelOffset, labelScale);
            }
            addActor(secondaryLabel);
        }

        if (label != null) {
            label.setColor(textColor);
        }
        if (secondaryLabel != null) {
            secondaryLabel.setColor(textColor);
        }
        layoutChildren();
    }

    /**
     * Size and position getters report the background, which can differ from the Group's own
     * values.
     */
    @Override
    public float getWidth() {
        return background.getWidth();
    }

    @Override
    public float getX() {
        return background.getX();
    }

    @Override
    public float getX(int align) {
        return background.getX(align);
    }

    @Override
    public float getY() {
        return background.getY();
    }

    @Override
    public float getY(int align) {
        return background.getY(align);
    }

    public Button(MainScreen context, String textureName) {
        this(context,new TextureRegion(context.getTexture(textureName)));
    }

    /**
     * setColor runs after buildButton because it needs background and sets the baseColor and
     * pressedColor used by the press handler.
     */
    public Button(final MainScreen context, final TextureRegion region) {
        game = context;
        buildButton(region);
        setColor(Color.WHITE);
        setTouchable(Touchable.enabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Returns this for chaining; setting null makes clicks do nothing.
     */
    public Button setClickListener(ClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * Applied to the current labels and stored for labels made later and for touch release.
     */
    public void setTextColor(Color color) {
        if (label != null) {
            label.setColor(color);
        }
        if (secondaryLabel != null) {
            secondaryLabel.setColor(color);
        }
        textColor = color;
    }

    public void setLabelDefault(String text) {
        // Keeps the current label's scale, or uses 0.95 when there is no label yet.
        setLabel(text,null ,label!=null?label.getScale():0.95f,game.atlas);
    }
    /**
     * Single-line label using the game's font.
     */
    public void setLabelScaled(String text,float scale) {
        setLabel(text,null ,scale,game.atlas);
    }
    public void setLabel(String text,float scale) {
        setLabelScaled(text,scale);
    }
    public void setText(String text) {
        setLabelDefault(text);
    }
    /**
     * Only restyles the labels, as setTintWithOffset does; the shadow Image is not touched.
     */
    public void setShadow(Color tint, Vector2 labelOffset) {
        setTintWithOffset(tint, labelOffset);
    }

    /**
     * Callback run on an unlocked click.
     */
    public interface ClickListener {
        void onClick();
    }
    @Override
    public float getHeight() {
        return background.getHeight();
    }
}
