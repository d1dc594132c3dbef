// Adapter over libGDX: w2.r_2 is the obfuscated name of com.badlogic.gdx.utils.Json (w = toJson).
package w2;

import com.badlogic.gdx.utils.Json;

public class r_2 extends Json {
	public String w (Object object) { return toJson(object); }
}
