// Adapter over libGDX: z2.c_2 is the obfuscated name of com.badlogic.gdx.utils.viewport.Viewport. An interface
// over the real Viewport methods, so that z2.b_2 can be a real StretchViewport and a z2.c_2 at once; every
// viewport the game makes is a z2.b_2, so a real Viewport (e.g. Stage.getViewport()) casts to z2.c_2.
package z2;

public interface c_2 {
	void apply ();

	void update (int screenWidth, int screenHeight);

	void update (int screenWidth, int screenHeight, boolean centerCamera);

	default void a () { apply(); }

	default void o (int screenWidth, int screenHeight) { update(screenWidth, screenHeight); }

	default void p (int screenWidth, int screenHeight, boolean centerCamera) { update(screenWidth, screenHeight, centerCamera); }
}
