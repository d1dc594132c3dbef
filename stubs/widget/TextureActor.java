// Adapter over libGDX: widget.TextureActor is the project's renamed name of com.badlogic.gdx.scenes.scene2d.ui.Image.
package widget;

public class TextureActor extends scene.Actor {
}
