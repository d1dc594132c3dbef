// Adapter over libGDX: r1.Gdx is an alias name of com.badlogic.gdx.Gdx; a and e are r1.i_2's, app is filled by r1.i_2.set.
package r1;

public class Gdx extends i_2 {
	public static c_2 app;
}
