// Adapter over libGDX: r1.Preferences is an alias name of com.badlogic.gdx.Preferences; it carries the
// obfuscated names as defaults (a/c = getInteger, b = putInteger, d = getFloat, e = putFloat).
package r1;

public interface Preferences extends com.badlogic.gdx.Preferences {
	default int a (String key, int defValue) { return getInteger(key, defValue); }

	default com.badlogic.gdx.Preferences b (String key, int val) { return putInteger(key, val); }

	default int c (String key) { return getInteger(key); }

	default float d (String key, float defValue) { return getFloat(key, defValue); }

	default com.badlogic.gdx.Preferences e (String key, float val) { return putFloat(key, val); }
}
