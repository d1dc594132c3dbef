// Adapter over libGDX: r1.Application is an alias name of com.badlogic.gdx.Application (see r1.c_2).
package r1;

public class Application extends c_2 {
	public Application (com.badlogic.gdx.Application app) {
		super(app);
	}

	public static class ApplicationType extends c_2.a_2 {
	}
}
