// Adapter over libGDX: r1.c_2 is the obfuscated name of com.badlogic.gdx.Application; it wraps the live
// application (g = exit, p = getPreferences). a_2 (ApplicationType) holds the real enum's constants, so
// getType() compares with the constants under every name.
package r1;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;

public class c_2 {
	private final Application app;

	public c_2 (Application app) {
		this.app = app;
	}

	public ApplicationType getType () {
		return app.getType();
	}

	public p_2 getPreferences (String name) {
		return new p_2(app.getPreferences(name));
	}

	public p_2 p (String name) {
		return getPreferences(name);
	}

	public void log (String tag, String message) {
		app.log(tag, message);
	}

	public void g () {
		app.exit();
	}

	public static class a_2 {
		public static final ApplicationType Android = ApplicationType.Android;
		public static final ApplicationType Desktop = ApplicationType.Desktop;
		public static final ApplicationType HeadlessDesktop = ApplicationType.HeadlessDesktop;
		public static final ApplicationType Applet = ApplicationType.Applet;
		public static final ApplicationType WebGL = ApplicationType.WebGL;
		public static final ApplicationType iOS = ApplicationType.iOS;
	}
}
