// Replacement for the QuadFlask colorpicker library (not served here): only the members the app calls. It really reports the picked colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** A row of density hue swatches; a tap selects that swatch's colour and tells the listener. */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint();
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    int colorAt(int index) {
        return Color.HSVToColor(new float[]{360f * index / density, 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int i = 0; i < density; i++) {
            paint.setColor(colorAt(i));
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedColor = colorAt(Math.min(density - 1, (int) (event.getX() * density / Math.max(1, getWidth()))));
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
