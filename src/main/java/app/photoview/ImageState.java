/*
 * Snapshot of an image view's geometry: four rectangles, a pivot point, a scale and a scale type.
 * The constructor copies each rectangle and the pivot into the snapshot's own objects, so later
 * changes to the caller's values do not alter it.
 */
package app.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageState {

    public RectF imageRect = new RectF();
    public RectF baseRect = new RectF();
    public RectF supportRect = new RectF();
    public RectF viewRect = new RectF();
    public PointF pivot = new PointF();
    public ImageView.ScaleType scaleType;
    public float scale;

    public ImageState(RectF imageRect, RectF baseRect, RectF supportRect, RectF viewRect, PointF pivot, float mBaseRotation, float scale, ImageView.ScaleType scaleType) {
        this.imageRect.set(imageRect);
        this.baseRect.set(baseRect);
        this.supportRect.set(supportRect);
        this.scaleType = scaleType;
        this.scale = scale;
        this.viewRect.set(viewRect);
        this.pivot.set(pivot);
    }
}
