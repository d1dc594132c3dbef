// Adapter over libGDX: t2.Actions is the alias name of com.badlogic.gdx.scenes.scene2d.actions.Actions. It inherits
// the obfuscated factories of t2.a_2 and adds the real names the code writes; moveTo(x, y, align, duration) is the
// code's name for moveToAligned.
package t2;

public class Actions extends a_2 {
	public static Delay delay (float duration) { return f(duration); }

	public static Repeat forever (s2.a_2 action) { return i(action); }

	public static MoveBy moveBy (float amountX, float amountY, float duration) { return j(amountX, amountY, duration); }

	public static MoveTo moveToAligned (float x, float y, int alignment, float duration) { return l(x, y, alignment, duration); }

	public static MoveTo moveTo (float x, float y, int alignment, float duration) { return l(x, y, alignment, duration); }

	public static i_2 parallel (s2.a_2 action1, s2.a_2 action2) { return n(action1, action2); }

	public static RotateBy rotateBy (float rotationAmount, float duration) { return p(rotationAmount, duration); }

	public static Run run (Runnable runnable) { return t(runnable); }

	public static ScaleTo scaleTo (float x, float y, float duration) { return w(x, y, duration); }

	public static SequenceAction sequence () { return com.badlogic.gdx.scenes.scene2d.actions.Actions.action(SequenceAction.class); }
}
