// Adapter over libGDX: z1.p_2 is the obfuscated name of the interface com.badlogic.gdx.graphics.TextureData.
package z1;

import com.badlogic.gdx.graphics.TextureData;

public interface p_2 extends TextureData {
	default boolean b () { return isPrepared(); }
}
