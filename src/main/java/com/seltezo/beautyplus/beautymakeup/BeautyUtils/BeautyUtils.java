package com.seltezo.beautyplus.beautymakeup.BeautyUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BeautyUtils {

    /**
     * Decodes a picture from the app's assets; null when it is missing or can't be decoded.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        try (InputStream in = context.getAssets().open(filePath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
