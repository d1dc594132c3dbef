// Adapter over libGDX: s2.i_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Touchable.
package s2;

public final class i_2 {
    public static final com.badlogic.gdx.scenes.scene2d.Touchable enabled = com.badlogic.gdx.scenes.scene2d.Touchable.enabled;
    public static final com.badlogic.gdx.scenes.scene2d.Touchable disabled = com.badlogic.gdx.scenes.scene2d.Touchable.disabled;
    public static final com.badlogic.gdx.scenes.scene2d.Touchable childrenOnly = com.badlogic.gdx.scenes.scene2d.Touchable.childrenOnly;
}
