package app.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welmetia.blockpuzzlegame.MainScreen;

import t2.i_2;

public class AnimatedPopup extends LabeledButton {

    @Override
    protected void buildButton(TextureRegion region) {
        super.buildButton(region);
        q0(false);
    }

    @Override
    public void n0(float width, float height) {
        super.n0(width, height);
        background.g0(1);
    }

    /**
     * Every part waits for delay, runs one step of length time, then a shorter closing step. Icon
     * and labels start time/4 later. With delay 0.2 and time 0.6, stepTime is 0.2, the background
     * ends at 1.0, the icon runs from 0.35 to about 0.62 and the labels from 0.35 to 0.55.
     */
    public void animateShow(float delay, float time, boolean translateLabel) {
        background.l0(0);
        if (shadow != null) {
            shadow.l0(0);
        }
        Color color = new Color(baseColor);
        color.a=0;
        background.d0(color);

        i_2 action = new t2.q_2();
        action.h(t2.a_2.f(delay));
        action.h(t2.a_2.n(t2.a_2.w(1.1f,1.1f,time), t2.a_2.d(baseColor,time)));
        float stepTime = time / 3;
        action.h(t2.a_2.w(1,1,stepTime));
        background.g(t2.a_2.b(action));

        if (shadow != null) {
            action = new t2.q_2();
            action.h(t2.a_2.f(delay));
            action.h(t2.a_2.n(t2.a_2.w(1.1f,1.1f,time), t2.a_2.d(new Color(1, 1, 1,0.25f), time)));
            action.h(t2.a_2.w(1,1,stepTime));
            shadow.g(t2.a_2.b(action));
        }

        delay += time / 4;

        if (icon != null) {
            icon.l0(0);
            icon.c0(1,1,1,0);

            action = new t2.q_2();
            action.h(t2.a_2.f(delay));
            action.h(t2.a_2.n(t2.a_2.w(1.1f, 1.1f, stepTime), t2.a_2.d(Color.WHITE, stepTime)));
            action.h(t2.a_2.w(1,1,stepTime / 3));
            icon.g(t2.a_2.b(action));
        }

        if (label != null) {
            // The label is moved by -xOffset here and by +xOffset inside its sequence, so it ends
            // where it began. A 300-wide background gives an xOffset of 60.
            float xOffset = background.E() * .2f;
            color = new Color(Color.WHITE);
            color.a = 0;
            label.d0(color);
            if (translateLabel) {
                label.R(-xOffset,0);
            }
            action = new t2.q_2();
            action.h(t2.a_2.f(delay));
            if (translateLabel) {
                action.h(t2.a_2.n(t2.a_2.j(xOffset, 0, stepTime), t2.a_2.d(Color.WHITE, stepTime)));
            } else {
                action.h(t2.a_2.d(Color.WHITE, stepTime));
            }
            label.g(t2.a_2.b(action));

            if (secondaryLabel != null) {
                // Reuses the primary label's start color and timing so both labels move together.
                secondaryLabel.d0(color);
                if (translateLabel) {
                    secondaryLabel.R(-xOffset,0);
                }
                action = new t2.q_2();
                action.h(t2.a_2.f(delay));
                if (translateLabel) {
                    action.h(t2.a_2.n(t2.a_2.j(xOffset, 0, stepTime), t2.a_2.d(Color.WHITE, stepTime)));
                } else {
                    action.h(t2.a_2.d(Color.WHITE, stepTime));
                }
                secondaryLabel.g(t2.a_2.b(action));
            }
        }
        q0(true);
    }
    public void show(float delay, float time) {
        animateShow(delay, time, true);
    }

    public AnimatedPopup(MainScreen context, String iconTextureName) {
        super(context, new TextureRegion(context.getTexture(iconTextureName)));
    }
}
