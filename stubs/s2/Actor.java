// Adapter over libGDX: s2.Actor is the alias name of com.badlogic.gdx.scenes.scene2d.Actor (a subclass of s2.b_2).
package s2;

public class Actor extends b_2 {
}
