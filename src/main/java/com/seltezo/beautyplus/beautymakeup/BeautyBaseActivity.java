package com.seltezo.beautyplus.beautymakeup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

/**
 * Base of the home screen: asks for the storage and camera permissions and checks for a VPN when
 * it is created.
 */
public class BeautyBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeautyConstant.requestPermission(this);
        BeautyAppNextAD.getInstance().isvpn(this);
    }

    public void gotoGlitchImage(Activity activity, String path, Bitmap bitmap) {
        // The glitch moves the red channel right and the blue one left.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int shift = Math.max(1, width / 30);
        int[] pixels = new int[width * height];
        int[] glitch = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                // Red from x - shift, blue from x + shift, clamped at the edges.
                int red = pixels[row + Math.max(x - shift, 0)] & 0x00FF0000;
                int blue = pixels[row + Math.min(x + shift, width - 1)] & 0x000000FF;
                glitch[row + x] = (pixels[row + x] & 0xFF00FF00) | red | blue;
            }
        }
        BeautyConstant.getInstance().Cropbitmap = Bitmap.createBitmap(glitch, width, height, Bitmap.Config.ARGB_8888);
        BeautyAppNextAD.getInstance().showad(activity, new BeautyAppNextAD.MyCallbackfinal() {
            public void callbackCallfinal() {
                activity.startActivity(new Intent(activity, BeautyActivityEditor.class));
            }
        });
    }
}
