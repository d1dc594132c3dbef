// Adapter over libGDX: engine.GameApp is a renamed com.badlogic.gdx.Gdx; platform is filled by r1.i_2.set.
package engine;

public class GameApp extends r1.i_2 {
	public static Platform platform;
}
