package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * The eraser's screen and Done, but the picture is shown in grey and a finger drag brings its
 * colours back.
 */
public class BeautyActivityColorSplash extends BeautyActivityEraser {

    @Override
    protected void setbrush(Bitmap picture) {
        Bitmap grey = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint greyPaint = new Paint();
        greyPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(picture, 0, 0, greyPaint);
        // The stroke paints the original picture's pixels.
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Imgbrush.setBrush(grey, paint);
    }
}
