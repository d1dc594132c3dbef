/*
 * Builds a circular reveal by playing two animators together. An ObjectAnimator moves the view's
 * reveal property to the new centre and radius, while the platform reveal clips the view from its
 * current radius to the new one. The listener forwards animation start and end to the view.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public final class CircularRevealAnimations {

    // Runs the reveal property animation together with the platform's circular reveal.
    @NonNull
    public static Animator createRevealAnimator(@NonNull final CircularRevealView view, final float x, final float y, final float radius) {
        Animator[] anims = new Animator[2];
        anims[0] = ObjectAnimator.ofObject(view, CircularRevealView.RevealProperty.REVEAL,
                CircularRevealView.RevealEvaluator.evaluator,
                new CircularRevealView.RevealInfo(x, y, radius));

        // The platform animator takes its start radius from the view's current reveal info, which
        // must already be set; if it is not, this throws IllegalStateException.
        CircularRevealView.RevealInfo revealInfo = view.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }

        // The platform call takes integer coordinates, so x and y are truncated; for example, 10.9
        // becomes 10.
        anims[1] = ViewAnimationUtils.createCircularReveal(
                (View) view,
                (int) x,
                (int) y,
                revealInfo.radius,
                radius);
        final AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anims);
        return animSet;
    }


    @NonNull
    public static Animator.AnimatorListener createRevealListener(@NonNull final CircularRevealView view) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.onRevealEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                view.onRevealStart();
            }
        };
    }
}
