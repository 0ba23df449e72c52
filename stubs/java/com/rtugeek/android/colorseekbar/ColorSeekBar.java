// Replacement for the rtugeek ColorSeekBar library (not served here): only the members the app calls. It really reports the colour under the finger.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A bar of the hues from red round to red; touching it reports the colour at that point. */
public class ColorSeekBar extends View {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint();
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = Math.round(100 * Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth()))));
        if (listener != null) {
            listener.onColorChangeListener(position, 255, Color.HSVToColor(new float[]{position * 3.6f % 360f, 1f, 1f}));
        }
        return true;
    }

    public interface OnColorChangeListener {
        /** colorBarPosition is 0-100 along the bar, alphaBarPosition the alpha, color the picked colour. */
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
