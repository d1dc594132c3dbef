/*
 * Paints soft shadow pieces on a Canvas under the given matrix: corners as radial gradients and
 * straight edges as vertical linear gradients. All three shades come from one shadow color in
 * setShadowColor and fade from penumbra through umbra to fully transparent. The static color and
 * position arrays are shared by all instances and are refilled on every draw call.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

   private static final int[] linearColors = new int[3];
   private static final float[] linearPositions = new float[]{0.0F, 0.5F, 1.0F};
   private static final int[] radialColors = new int[4];
   private static final float[] radialPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
   @NonNull
   private final Paint paint;
   @NonNull
   private final Paint cornerPaint;
   @NonNull
   private final Paint edgePaint;
   private final Path shadowPath;
   private Paint erasePaint;
   private int penumbraColor;
   private int umbraColor;
   private int outerColor;

   public ShadowDrawer() {
      this(Color.BLACK);
   }

   public ShadowDrawer(int shadowColor) {
      this.shadowPath = new Path();
      this.erasePaint = new Paint();
      this.paint = new Paint();
      this.setShadowColor(shadowColor);
      this.erasePaint.setColor(Color.TRANSPARENT);
      // Dithering smooths the low-alpha gradient bands.
      this.cornerPaint = new Paint(Paint.DITHER_FLAG);
      this.cornerPaint.setStyle(Paint.Style.FILL);
      this.edgePaint = new Paint(this.cornerPaint);
   }

   /**
    * A negative angleSpan selects the inside variant, whose colors run outer, umbra, penumbra
    * outward from the center. Otherwise a wedge of the original bounds is recorded, and bounds is
    * widened by cornerRadius on every side, which changes the caller's RectF.
    */
   public void drawCorner(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int cornerRadius, float angleStart, float angleSpan) {
      boolean drawInsideShadow = false;
      if (angleSpan < 0.0F) {
         drawInsideShadow = true;
      }

      Path path = this.shadowPath;
      int[] colors;
      if (drawInsideShadow) {
         colors = radialColors;
         colors[0] = Color.TRANSPARENT;
         colors[1] = this.outerColor;
         colors[2] = this.umbraColor;
         colors[3] = this.penumbraColor;
      } else {
         path.rewind();
         path.moveTo(bounds.centerX(), bounds.centerY());
         path.arcTo(bounds, angleStart, angleSpan);
         path.close();
         bounds.inset(-cornerRadius, -cornerRadius);
         colors = radialColors;
         colors[0] = Color.TRANSPARENT;
         colors[1] = this.penumbraColor;
         colors[2] = this.umbraColor;
         colors[3] = this.outerColor;
      }

      float radius = bounds.width() / 2.0F;
      // Bounds of zero width return without drawing, which also avoids dividing by zero below.
      if (radius <= 0.0F) {
         return;
      } else {
         // The first ring ends at 1 - cornerRadius/radius, and the next stop lies halfway to the
         // rim. A 10 by 10 corner with cornerRadius 5 widens to 20, so radius is 10 and the stops
         // are 0, 0.5, 0.75, 1.
         float ratio = 1.0F - cornerRadius / radius;
         float[] pos = radialPositions;
         pos[1] = ratio;
         pos[2] = ratio + (1.0F - ratio) / 2.0F;
         RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius, radialColors, pos, Shader.TileMode.CLAMP);
         this.cornerPaint.setShader(gradient);
         canvas.save();
         canvas.concat(matrix);
         canvas.scale(1.0F, bounds.height() / bounds.width());
         if (!drawInsideShadow) {
            // Clipping out the recorded wedge keeps the gradient off the area of the original
            // bounds.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, this.erasePaint);
         }

         canvas.drawArc(bounds, angleStart, angleSpan, true, this.cornerPaint);
         canvas.restore();
         return;
      }
   }

   @NonNull
   public Paint getPaint() {
      return this.paint;
   }

   /**
    * Grows bounds upward by cornerRadius and keeps the bottom where it was: top 0, bottom 10 and
    * radius 4 become top -4, bottom 10. The gradient runs from transparent at the top, through
    * umbra, to penumbra at the bottom. The caller's RectF is changed.
    */
   public void drawEdge(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int cornerRadius) {
      bounds.bottom += cornerRadius;
      bounds.offset(0.0F, -cornerRadius);
      int[] colors = linearColors;
      colors[0] = this.outerColor;
      colors[1] = this.umbraColor;
      colors[2] = this.penumbraColor;
      Shader shader = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, colors, linearPositions, Shader.TileMode.CLAMP);
      this.edgePaint.setShader(shader);
      canvas.save();
      canvas.concat(matrix);
      canvas.drawRect(bounds, this.edgePaint);
      canvas.restore();
   }

   public void setShadowColor(int shadowColor) {
      // Alphas are on the 0 to 255 scale: penumbra 68, umbra 20, outer 0. The plain paint takes
      // the penumbra shade.
      this.penumbraColor = ColorUtils.setAlphaComponent(shadowColor, 68);
      this.umbraColor = ColorUtils.setAlphaComponent(shadowColor, 20);
      this.outerColor = ColorUtils.setAlphaComponent(shadowColor, 0);
      this.paint.setColor(this.penumbraColor);
   }
}
