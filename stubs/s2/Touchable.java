// Adapter over libGDX: s2.Touchable is the alias name of com.badlogic.gdx.scenes.scene2d.Touchable.
package s2;

public final class Touchable {
    public static final com.badlogic.gdx.scenes.scene2d.Touchable enabled = com.badlogic.gdx.scenes.scene2d.Touchable.enabled;
    public static final com.badlogic.gdx.scenes.scene2d.Touchable disabled = com.badlogic.gdx.scenes.scene2d.Touchable.disabled;
    public static final com.badlogic.gdx.scenes.scene2d.Touchable childrenOnly = com.badlogic.gdx.scenes.scene2d.Touchable.childrenOnly;
}
