package com.quatalio.mars.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * A zoomable map image with a pin at a point of the image (new class): the anchor's place on the
 * profile's map.
 */
public class PinView extends SubsamplingScaleImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF pin;
    private boolean showPin = true;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    /** The pin's place, in the image's own coordinates. */
    public void setPin(PointF pin) {
        this.pin = pin;
        invalidate();
    }

    public void setShowPin(boolean showPin) {
        this.showPin = showPin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showPin || pin == null || !isReady()) {
            return;
        }
        PointF point = sourceToViewCoord(pin);
        if (point != null) {
            float radius = getResources().getDisplayMetrics().density * 6;
            canvas.drawCircle(point.x, point.y - radius, radius, paint);
        }
    }
}
