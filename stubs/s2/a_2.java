// Adapter over libGDX: s2.a_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Action.
package s2;

public interface a_2 {
}
