// Replacement for the xiaopo StickerView library (not served here): only the members the app calls. It really draws its stickers and moves them by touch.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
