package ui.reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

import androidx.annotation.Nullable;

/**
 * A View that can be revealed by a growing or shrinking circle.
 */
public interface CircularRevealView {

    @Nullable
    RevealInfo getRevealInfo();

    void setRevealInfo(@Nullable RevealInfo revealInfo);

    void onRevealStart();

    void onRevealEnd();

    /**
     * Centre and radius of the revealed circle.
     */
    class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    /**
     * The view's reveal circle as an animatable property.
     */
    class RevealProperty extends Property<CircularRevealView, RevealInfo> {

        public static final Property<CircularRevealView, RevealInfo> REVEAL = new RevealProperty("circularReveal");

        private RevealProperty(String name) {
            super(RevealInfo.class, name);
        }

        @Override
        public RevealInfo get(CircularRevealView view) {
            return view.getRevealInfo();
        }

        @Override
        public void set(CircularRevealView view, RevealInfo value) {
            view.setRevealInfo(value);
        }
    }

    /**
     * Moves centre and radius in a straight line between two circles.
     */
    class RevealEvaluator implements TypeEvaluator<RevealInfo> {

        public static final TypeEvaluator<RevealInfo> evaluator = new RevealEvaluator();

        @Override
        public RevealInfo evaluate(float fraction, RevealInfo start, RevealInfo end) {
            return new RevealInfo(
                    start.centerX + fraction * (end.centerX - start.centerX),
                    start.centerY + fraction * (end.centerY - start.centerY),
                    start.radius + fraction * (end.radius - start.radius));
        }
    }
}
