// Replacement for the xiaopo StickerView library (not served here): only the members the app calls. It really draws its stickers and moves them by touch.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    boolean placed;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** Whether the point, in the view's coordinates, falls on the sticker. */
    boolean contains(float x, float y) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds.contains(x, y);
    }
}
