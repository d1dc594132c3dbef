// Stand-in for libGDX's AndroidApplicationConfiguration (gdx-backend-android, obfuscated as w1.c_2).
// AndroidLauncher only creates it and hands it to w1.a_2.W; it sets no field, so it has none.
package w1;

public class c_2 {
}
