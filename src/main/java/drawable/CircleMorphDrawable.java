/*
 * A Drawable that fills its bounds with a rounded rectangle in one paint colour and gives the same
 * shape as its outline, so clipping and shadows follow it. Colour and corner radius each have a
 * setter that invalidates the drawable. The shared PROPERTIES object exposes both as
 * android.util.Property values that property animators can drive. With 100×100 bounds, a radius of
 * 50 draws a circle, and animating it down to 8 leaves a square with small rounded corners.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * A rounded rectangle of one colour whose colour and corner radius can be animated (through
 * PROPERTIES), so a round button can morph into a dialog's background.
 */
public class CircleMorphDrawable extends Drawable {
    /**
     * One shared instance; its Property objects keep no state of a drawable, so every drawable can
     * be animated through them.
     */
    public static final Properties PROPERTIES = new Properties();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw, so drawing allocates no rectangle.
     */
    private final RectF rect = new RectF();
    private float cornerRadius;

    public CircleMorphDrawable(int color, float cornerRadius) {
        paint.setColor(color);
        this.cornerRadius = cornerRadius;
    }

    public int getColor() {
        return paint.getColor();
    }

    /**
     * Paint.setColor also takes the alpha from the colour, replacing any value set through
     * setAlpha.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        // Built from the same bounds and radius as draw, so outline and painted shape match.
        outline.setRoundRect(getBounds(), cornerRadius);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave parts of the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Properties {
        /**
         * Both properties read and write through the drawable's getters and setters, so each
         * animated step goes through the setter and redraws.
         */
        private final Property<CircleMorphDrawable, Integer> colorProperty =
                new Property<CircleMorphDrawable, Integer>(Integer.class, "color") {
                    @Override
                    public Integer get(CircleMorphDrawable drawable) {
                        return drawable.getColor();
                    }

                    @Override
                    public void set(CircleMorphDrawable drawable, Integer value) {
                        drawable.setColor(value);
                    }
                };

        private final Property<CircleMorphDrawable, Float> cornerRadiusProperty =
                new Property<CircleMorphDrawable, Float>(Float.class, "cornerRadius") {
                    @Override
                    public Float get(CircleMorphDrawable drawable) {
                        return drawable.getCornerRadius();
                    }

                    @Override
                    public void set(CircleMorphDrawable drawable, Float value) {
                        drawable.setCornerRadius(value);
                    }
                };

        public Property<CircleMorphDrawable, Integer> getColorProperty() {
            return colorProperty;
        }

        public Property<CircleMorphDrawable, Float> getCornerRadiusProperty() {
            return cornerRadiusProperty;
        }
    }
}
