// Adapter over libGDX: t2.a_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.actions.Actions, the static
// action factories (b addAction, d color, f delay, g fadeIn, h fadeOut, i forever, j moveBy, l/m moveToAligned,
// n/o parallel, p rotateBy, t run, u scaleBy, w scaleTo, y sequence, z sizeTo). Each returns a pooled real action
// of a small subclass that is also an s2.a_2, so it can be handed to the obfuscated addAction names.
package t2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AddAction;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.action;

public class a_2 {
	public static class Add extends AddAction implements s2.a_2 {
	}

	public static class Tint extends ColorAction implements s2.a_2 {
	}

	public static class Delay extends DelayAction implements s2.a_2 {
	}

	public static class Alpha extends AlphaAction implements s2.a_2 {
	}

	public static class Repeat extends RepeatAction implements s2.a_2 {
	}

	public static class MoveBy extends MoveByAction implements s2.a_2 {
	}

	public static class MoveTo extends MoveToAction implements s2.a_2 {
	}

	public static class RotateBy extends RotateByAction implements s2.a_2 {
	}

	public static class Run extends RunnableAction implements s2.a_2 {
	}

	public static class ScaleBy extends ScaleByAction implements s2.a_2 {
	}

	public static class ScaleTo extends ScaleToAction implements s2.a_2 {
	}

	public static class SizeTo extends SizeToAction implements s2.a_2 {
	}

	public static Add b (s2.a_2 action) {
		Add add = action(Add.class);
		add.setAction((Action)action);
		return add;
	}

	public static Tint d (Color color, float duration) {
		Tint tint = action(Tint.class);
		tint.setEndColor(color);
		tint.setDuration(duration);
		return tint;
	}

	public static Delay f (float duration) {
		Delay delay = action(Delay.class);
		delay.setDuration(duration);
		return delay;
	}

	public static Alpha g (float duration) {
		return alpha(1, duration);
	}

	public static Alpha h (float duration) {
		return alpha(0, duration);
	}

	private static Alpha alpha (float a, float duration) {
		Alpha alpha = action(Alpha.class);
		alpha.setAlpha(a);
		alpha.setDuration(duration);
		return alpha;
	}

	public static Repeat i (s2.a_2 action) {
		Repeat repeat = action(Repeat.class);
		repeat.setCount(RepeatAction.FOREVER);
		repeat.setAction((Action)action);
		return repeat;
	}

	public static MoveBy j (float amountX, float amountY, float duration) {
		MoveBy moveBy = action(MoveBy.class);
		moveBy.setAmount(amountX, amountY);
		moveBy.setDuration(duration);
		return moveBy;
	}

	public static MoveTo l (float x, float y, int alignment, float duration) {
		return m(x, y, alignment, duration, null);
	}

	public static MoveTo m (float x, float y, int alignment, float duration, Interpolation interpolation) {
		MoveTo moveTo = action(MoveTo.class);
		moveTo.setPosition(x, y, alignment);
		moveTo.setDuration(duration);
		moveTo.setInterpolation(interpolation);
		return moveTo;
	}

	public static i_2 n (s2.a_2 action1, s2.a_2 action2) {
		i_2 parallel = action(i_2.class);
		parallel.h(action1);
		parallel.h(action2);
		return parallel;
	}

	public static i_2 o (s2.a_2 action1, s2.a_2 action2, s2.a_2 action3) {
		i_2 parallel = n(action1, action2);
		parallel.h(action3);
		return parallel;
	}

	public static RotateBy p (float rotationAmount, float duration) {
		RotateBy rotateBy = action(RotateBy.class);
		rotateBy.setAmount(rotationAmount);
		rotateBy.setDuration(duration);
		return rotateBy;
	}

	public static Run t (Runnable runnable) {
		Run run = action(Run.class);
		run.setRunnable(runnable);
		return run;
	}

	public static ScaleBy u (float amountX, float amountY, float duration) {
		ScaleBy scaleBy = action(ScaleBy.class);
		scaleBy.setAmount(amountX, amountY);
		scaleBy.setDuration(duration);
		return scaleBy;
	}

	public static ScaleTo w (float x, float y, float duration) {
		ScaleTo scaleTo = action(ScaleTo.class);
		scaleTo.setScale(x, y);
		scaleTo.setDuration(duration);
		return scaleTo;
	}

	public static q_2 y () {
		return action(q_2.class);
	}

	public static SizeTo z (float x, float y, float duration) {
		SizeTo sizeTo = action(SizeTo.class);
		sizeTo.setSize(x, y);
		sizeTo.setDuration(duration);
		return sizeTo;
	}
}
