package com.seltezo.beautyplus.beautymakeup.BeautyCustomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a mutable picture and paints on it along the finger's path with the given Paint; its
 * PorterDuff mode or shader decides what a stroke does.
 */
public class BeautyBrushView extends AppCompatImageView {

    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private final Matrix inverse = new Matrix();
    private float lastX;
    private float lastY;

    public BeautyBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bitmap must be mutable: it is shown and painted on. The paint gets a round stroke here.
     */
    public void setBrush(Bitmap bitmap, Paint paint) {
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap);
        this.paint = paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The touch point in picture pixels; the brush is 40dp wide on screen.
        getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        paint.setStrokeWidth(inverse.mapRadius(40 * getResources().getDisplayMetrics().density));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = point[0];
            lastY = point[1];
        }
        canvas.drawLine(lastX, lastY, point[0], point[1], paint);
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }
}
