// Adapter over libGDX: engine.Platform is a renamed com.badlogic.gdx.Application (see r1.c_2); the object
// r1.i_2.set puts in every Gdx holder.
package engine;

public class Platform extends r1.Application {
	public Platform (com.badlogic.gdx.Application app) {
		super(app);
	}

	public static class PlatformType extends r1.c_2.a_2 {
	}
}
