// Adapter over libGDX: the type of r1.i_2.e, a wrapper over the live com.badlogic.gdx.Files
// (a = internal; e = local, the debug reading of "/xml/..." under the local storage path); the handles come back
// as y1.a_2.
package r1;

public class Files {
	private final com.badlogic.gdx.Files files;

	public Files (com.badlogic.gdx.Files files) {
		this.files = files;
	}

	public y1.a_2 a (String path) { return new y1.a_2(files.internal(path)); }

	public y1.a_2 e (String path) { return new y1.a_2(files.local(path)); }
}
