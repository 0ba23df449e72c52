/*
 * Erasing screen: onCreate passes the shared Cropbitmap to setbrush, which gives the brush view a
 * bitmap and a paint. Subclasses override setbrush to change what a stroke does. Done writes the
 * brush view's bitmap back into Cropbitmap and, once the ad callback runs, opens the editor.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.seltezo.beautyplus.beautymakeup.BeautyCustomview.BeautyBrushView;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;

/**
 * Shows Cropbitmap; a finger drag erases the picture along its path. Done hands the result to the
 * editor through Cropbitmap.
 */
public class BeautyActivityEraser extends AppCompatActivity {
    BeautyBrushView Imgbrush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        Imgbrush = findViewById(R.id.Imgbrush);
        setbrush(BeautyConstant.getInstance().Cropbitmap);
    }

    /**
     * CLEAR makes the stroke's pixels transparent on a copy of the picture.
     */
    protected void setbrush(Bitmap picture) {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Working on a mutable copy keeps the shared Cropbitmap unchanged until Done replaces it.
        Imgbrush.setBrush(picture.copy(Bitmap.Config.ARGB_8888, true), paint);
    }

    public void callback(View view) {
        onBackPressed();
    }

    public void calldone(View view) {
        // Stored before the ad, so the editor reads the erased picture however long the ad takes.
        BeautyConstant.getInstance().Cropbitmap = Imgbrush.getBitmap();
        BeautyAppNextAD.getInstance().showad(this, new BeautyAppNextAD.MyCallbackfinal() {
            public void callbackCallfinal() {
                // The eraser is not finished, so it stays in the back stack under the editor.
                startActivity(new Intent(BeautyActivityEraser.this, BeautyActivityEditor.class));
            }
        });
    }
}
