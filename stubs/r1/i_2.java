// Adapter over libGDX: r1.i_2 is the obfuscated name of com.badlogic.gdx.Gdx (static holders a, b, d, e, h =
// app, graphics, input, files, gl20). set(Application) fills every holder at once: this one, r1.Gdx,
// engine.GameApp and the real com.badlogic.gdx.Gdx; the backend calls it, and r1.d_2.create() calls it again.
package r1;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.GL20;

public class i_2 {
	public static c_2 a;
	public static Graphics b;
	public static Input d;
	public static Files e;
	public static GL20 h;

	public static void set (Application app) {
		com.badlogic.gdx.Gdx.app = app;
		com.badlogic.gdx.Gdx.graphics = app.getGraphics();
		com.badlogic.gdx.Gdx.audio = app.getAudio();
		com.badlogic.gdx.Gdx.input = app.getInput();
		com.badlogic.gdx.Gdx.files = app.getFiles();
		com.badlogic.gdx.Gdx.net = app.getNet();
		if (app.getGraphics() != null) {
			com.badlogic.gdx.Gdx.gl = app.getGraphics().getGL20();
			com.badlogic.gdx.Gdx.gl20 = app.getGraphics().getGL20();
			com.badlogic.gdx.Gdx.gl30 = app.getGraphics().getGL30();
		}
		engine.Platform platform = new engine.Platform(app);
		a = platform;
		b = new Graphics(app.getGraphics());
		d = new Input(app.getInput());
		e = new Files(app.getFiles());
		h = com.badlogic.gdx.Gdx.gl20;
		Gdx.app = platform;
		engine.GameApp.platform = platform;
	}
}
