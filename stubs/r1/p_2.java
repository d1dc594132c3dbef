// Adapter over libGDX: r1.p_2 is the obfuscated name of com.badlogic.gdx.Preferences. It wraps the live
// application's real Preferences and hands every call on to them.
package r1;

import java.util.Map;

public class p_2 implements Preferences {
	private final com.badlogic.gdx.Preferences prefs;

	public p_2 (com.badlogic.gdx.Preferences prefs) {
		this.prefs = prefs;
	}

	public com.badlogic.gdx.Preferences putBoolean (String key, boolean val) { prefs.putBoolean(key, val); return this; }

	public com.badlogic.gdx.Preferences putInteger (String key, int val) { prefs.putInteger(key, val); return this; }

	public com.badlogic.gdx.Preferences putLong (String key, long val) { prefs.putLong(key, val); return this; }

	public com.badlogic.gdx.Preferences putFloat (String key, float val) { prefs.putFloat(key, val); return this; }

	public com.badlogic.gdx.Preferences putString (String key, String val) { prefs.putString(key, val); return this; }

	public com.badlogic.gdx.Preferences put (Map<String, ?> vals) { prefs.put(vals); return this; }

	public boolean getBoolean (String key) { return prefs.getBoolean(key); }

	public int getInteger (String key) { return prefs.getInteger(key); }

	public long getLong (String key) { return prefs.getLong(key); }

	public float getFloat (String key) { return prefs.getFloat(key); }

	public String getString (String key) { return prefs.getString(key); }

	public boolean getBoolean (String key, boolean defValue) { return prefs.getBoolean(key, defValue); }

	public int getInteger (String key, int defValue) { return prefs.getInteger(key, defValue); }

	public long getLong (String key, long defValue) { return prefs.getLong(key, defValue); }

	public float getFloat (String key, float defValue) { return prefs.getFloat(key, defValue); }

	public String getString (String key, String defValue) { return prefs.getString(key, defValue); }

	public Map<String, ?> get () { return prefs.get(); }

	public boolean contains (String key) { return prefs.contains(key); }

	public void clear () { prefs.clear(); }

	public void remove (String key) { prefs.remove(key); }

	public void flush () { prefs.flush(); }
}
