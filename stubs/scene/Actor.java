// Adapter over libGDX: scene.Actor is the project's renamed name of com.badlogic.gdx.scenes.scene2d.Actor (a subclass of s2.Actor).
package scene;

public class Actor extends s2.Actor {
}
