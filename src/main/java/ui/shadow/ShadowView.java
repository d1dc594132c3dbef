/*
 * Views that report whether they have a shadow and accept shadow insets and a background drawable.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowView {
    boolean hasShadow();

    void setInsets(int insetShadowLeft, int insetShadowTop, int insetShadowRight, int insetShadowBottom);
    void setBackground(@Nullable Drawable drawable);
}
