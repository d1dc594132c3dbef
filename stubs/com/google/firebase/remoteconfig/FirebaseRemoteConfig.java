// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): getInstance(),
// setConfigSettingsAsync(settings), fetchAndActivate(), getLong(key), getBoolean(key). There is no
// server: a fetch fails as one to an unreachable server does, unless a test has given server values
// with setServerValues; then the fetch activates them. Missing keys read as 0 and false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> serverValues;
    private final Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches and activates; the result tells whether the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        if (serverValues == null) {
            return Tasks.forException(new IOException("Remote Config server unreachable"));
        }
        boolean changed = !activeValues.equals(serverValues);
        activeValues.clear();
        activeValues.putAll(serverValues);
        return Tasks.forResult(changed);
    }

    public synchronized long getLong(String key) {
        String value = activeValues.get(key);
        return value == null ? 0L : Long.parseLong(value.trim());
    }

    public synchronized boolean getBoolean(String key) {
        String value = activeValues.get(key);
        return value != null && (Boolean.parseBoolean(value.trim()) || value.trim().equals("1"));
    }

    /** For tests: the values the server answers from now on (null: the server is unreachable). */
    public synchronized void setServerValues(Map<String, String> values) {
        serverValues = values == null ? null : new HashMap<>(values);
    }
}
