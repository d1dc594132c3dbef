// Adapter over libGDX: v2.TextureRegionDrawable is the alias name of com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable.
package v2;

public class TextureRegionDrawable extends i_2 {
}
