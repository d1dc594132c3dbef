// Adapter over libGDX: s2.Group is the alias name of com.badlogic.gdx.scenes.scene2d.Group (a subclass of s2.e_2).
package s2;

public class Group extends e_2 {
}
