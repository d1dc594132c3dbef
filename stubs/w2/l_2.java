// Adapter over libGDX: w2.l_2 is the obfuscated name of com.badlogic.gdx.utils.GdxRuntimeException.
package w2;

import com.badlogic.gdx.utils.GdxRuntimeException;

public class l_2 extends GdxRuntimeException {
	public l_2 (String message, Throwable cause) {
		super(message, cause);
	}
}
