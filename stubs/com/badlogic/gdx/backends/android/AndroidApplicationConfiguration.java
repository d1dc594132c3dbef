// Stand-in for libGDX's AndroidApplicationConfiguration (gdx-backend-android).
// AndroidLauncher only creates it and hands it to AndroidApplication.initialize; it sets no field, so it has none.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
