/*
 * Tests CircularRevealAnimations against RevealingView, a plain View that keeps the RevealInfo it
 * is given and records its onRevealStart and onRevealEnd calls. One test runs an animator to its
 * end on Robolectric's main looper. It checks that the listener fired start, then end, and that
 * the view's final RevealInfo holds the target centre and radius. The other test checks that no
 * animator can be made before the view has a RevealInfo.
 */
package ui.reveal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircularRevealAnimationsTest {

    static class RevealingView extends View implements CircularRevealView {
        RevealInfo revealInfo;
        final List<String> calls = new ArrayList<>();

        RevealingView(Context context) {
            super(context);
        }

        @Override
        public RevealInfo getRevealInfo() {
            return revealInfo;
        }

        @Override
        public void setRevealInfo(RevealInfo revealInfo) {
            this.revealInfo = revealInfo;
        }

        @Override
        public void onRevealStart() {
            calls.add("start");
        }

        @Override
        public void onRevealEnd() {
            calls.add("end");
        }
    }

    @Test
    public void animatorDrivesTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RevealingView view = new RevealingView(activity);
        activity.setContentView(view);
        // The starting RevealInfo must be in place before createRevealAnimator; without it the
        // call throws IllegalStateException, as needsARevealInfoFirst shows.
        view.setRevealInfo(new CircularRevealView.RevealInfo(0, 0, 0));

        // The target is centre (40.5, 60) and radius 100; the asserts below expect the view's
        // RevealInfo to end at exactly these values.
        Animator animator = CircularRevealAnimations.createRevealAnimator(view, 40.5f, 60f, 100f);
        animator.addListener(CircularRevealAnimations.createRevealListener(view));
        animator.setDuration(300);
        animator.start();
        // One second of looper time covers the whole 300 ms animation, so both the start and end
        // callbacks have run by the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(List.of("start", "end"), view.calls);
        // The floats are compared with a 0.001 tolerance rather than exact equality.
        assertEquals(40.5f, view.revealInfo.centerX, 0.001f);
        assertEquals(60f, view.revealInfo.centerY, 0.001f);
        assertEquals(100f, view.revealInfo.radius, 0.001f);
    }

    @Test
    public void needsARevealInfoFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No setRevealInfo call here, so getRevealInfo returns null when the animator is
        // requested.
        RevealingView view = new RevealingView(activity);

        assertThrows(IllegalStateException.class, () -> CircularRevealAnimations.createRevealAnimator(view, 1f, 1f, 10f));
    }
}
