// Adapter over libGDX: scene.Group is the project's renamed name of com.badlogic.gdx.scenes.scene2d.Group (a subclass of s2.e_2).
package scene;

public class Group extends s2.e_2 {
}
