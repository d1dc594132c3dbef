/*
 * Shows a button that starts hidden and pops into view. animateShow scales the background and
 * shadow up from zero while fading them in, then starts the icon and labels a quarter of the
 * duration later. Each part is animated through a delayed sequence added with Actions.addAction.
 * The popup is made visible at the end of the call, so the parts appear at zero scale or zero
 * alpha until their actions run. setSize re-centers the background origin so the growth comes from
 * the middle, and the label slide is measured from the background width, so size the popup before
 * showing it.
 */
package app.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class AnimatedPopup extends LabeledButton {

    /**
     * Hidden right after the parent builds it, so nothing shows until animateShow runs.
     */
    @Override
    protected void buildButton(TextureRegion region) {
        super.buildButton(region);
        setVisible(false);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // The origin depends on the current size, so it is reset after every resize; without it
        // the pop would scale from the background's bottom-left corner.
        background.setOrigin(Align.center);
    }

    /**
     * Each part runs a delay, then a grow to 110% with a fade-in over time, then a settle to 100%
     * over time / 3. Icon and labels start time / 4 later and use the shorter steps. With delay
     * 0.1 and time 0.6, the background settles at 0.9, and the icon starts at 0.25, grows for 0.2
     * and settles for about 0.067.
     */
    public void animateShow(float delay, float time, boolean translateLabel) {
        background.setScale(0);
        if (shadow != null) {
            shadow.setScale(0);
        }
        Color color = new Color(baseColor);
        color.a=0;
        background.setColor(color);

        // SequenceAction is a subclass of ParallelAction, so one variable can hold each sequence
        // built below.
        ParallelAction action = new SequenceAction();
        action.addAction(Actions.delay(delay));
        action.addAction(Actions.parallel(Actions.scaleTo(1.1f,1.1f,time), Actions.color(baseColor,time)));
        float stepTime = time / 3;
        action.addAction(Actions.scaleTo(1,1,stepTime));
        background.addAction(Actions.addAction(action));

        if (shadow != null) {
            action = new SequenceAction();
            action.addAction(Actions.delay(delay));
            // The shadow fades to white at a quarter alpha rather than to baseColor.
            action.addAction(Actions.parallel(Actions.scaleTo(1.1f,1.1f,time), Actions.color(new Color(1, 1, 1,0.25f), time)));
            action.addAction(Actions.scaleTo(1,1,stepTime));
            shadow.addAction(Actions.addAction(action));
        }

        delay += time / 4;

        if (icon != null) {
            icon.setScale(0);
            icon.setColor(1,1,1,0);

            action = new SequenceAction();
            action.addAction(Actions.delay(delay));
            action.addAction(Actions.parallel(Actions.scaleTo(1.1f, 1.1f, stepTime), Actions.color(Color.WHITE, stepTime)));
            action.addAction(Actions.scaleTo(1,1,stepTime / 3));
            icon.addAction(Actions.addAction(action));
        }

        if (label != null) {
            // Labels slide in from 20% of the background width to the left; a width of 300 starts
            // them 60 units left of their resting place.
            float xOffset = background.getWidth() * .2f;
            color = new Color(Color.WHITE);
            color.a = 0;
            label.setColor(color);
            if (translateLabel) {
                label.moveBy(-xOffset,0);
            }
            action = new SequenceAction();
            action.addAction(Actions.delay(delay));
            if (translateLabel) {
                action.addAction(Actions.parallel(Actions.moveBy(xOffset, 0, stepTime), Actions.color(Color.WHITE, stepTime)));
            } else {
                action.addAction(Actions.color(Color.WHITE, stepTime));
            }
            label.addAction(Actions.addAction(action));

            if (secondaryLabel != null) {
                // Starts from the same transparent white as the main label and uses the same
                // timing, so both lines arrive together.
                secondaryLabel.setColor(color);
                if (translateLabel) {
                    secondaryLabel.moveBy(-xOffset,0);
                }
                action = new SequenceAction();
                action.addAction(Actions.delay(delay));
                if (translateLabel) {
                    action.addAction(Actions.parallel(Actions.moveBy(xOffset, 0, stepTime), Actions.color(Color.WHITE, stepTime)));
                } else {
                    action.addAction(Actions.color(Color.WHITE, stepTime));
                }
                secondaryLabel.addAction(Actions.addAction(action));
            }
        }
        // Made visible last, after every part has been reset to zero scale or zero alpha, so there
        // is no flash of the finished button.
        setVisible(true);
    }
    public void show(float delay, float time) {
        animateShow(delay, time, true);
    }

    /**
     * Loads the named texture and passes it to the parent constructor as a TextureRegion for the
     * background.
     */
    public AnimatedPopup(MainScreen context, String iconTextureName) {
        super(context, new TextureRegion(context.getTexture(iconTextureName)));
    }
}
