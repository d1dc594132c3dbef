// Adapter over libGDX: s2.Actor is the alias name of com.badlogic.gdx.scenes.scene2d.Actor. It sits between s2.b_2
// and the other actor names (s2.e_2, u2.d_2, scene.Actor ...) so that images, groups and labels are s2.Actor values.
package s2;

public class Actor extends b_2 {
}
