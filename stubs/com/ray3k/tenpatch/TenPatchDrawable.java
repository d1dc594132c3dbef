// Stand-in for the TenPatch library's TenPatchDrawable (com.ray3k.tenpatch, not served here): a
// drawable the real libGDX Skin reads from skin JSON under this class name, with a public no-arg
// constructor and the fields the JSON sets: region (an atlas region name, which the Skin resolves),
// and optionally color (a tint) and the BaseDrawable sizes (minWidth, minHeight, ...). It draws its
// region stretched over the whole area.
package com.ray3k.tenpatch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class TenPatchDrawable extends BaseDrawable {

    public TextureRegion region;
    public Color color;

    public TenPatchDrawable() {
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        if (region == null) {
            return;
        }
        if (color == null) {
            batch.draw(region, x, y, width, height);
            return;
        }
        float previous = batch.getPackedColor();
        batch.setColor(batch.getColor().mul(color));
        batch.draw(region, x, y, width, height);
        batch.setPackedColor(previous);
    }
}
