// Adapter over libGDX: z1.k_2 is the obfuscated name of com.badlogic.gdx.graphics.Pixmap, and z1.k_2.c_2 of
// Pixmap.Format (an enum of its own, each constant naming its real twin).
package z1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

public class k_2 extends Pixmap {
	public k_2 (FileHandle file) {
		super(file);
	}

	public k_2 (byte[] encodedData, int offset, int len) {
		super(encodedData, offset, len);
	}

	public enum c_2 {
		Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888;

		public final Format format = Format.valueOf(name());
	}
}
