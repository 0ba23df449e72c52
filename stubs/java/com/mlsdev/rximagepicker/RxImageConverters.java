// Replacement for RxImagePicker (not served here): only the members the app calls. It really starts a gallery pick and emits the chosen Uri.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import io.reactivex.Observable;

public class RxImageConverters {
    /** Decodes the picture behind the Uri; a stream that can't be read or decoded ends in onError. */
    public static Observable<Bitmap> uriToBitmap(final Context context, final Uri uri) {
        return Observable.fromCallable(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IllegalArgumentException("Not a picture: " + uri);
                }
                return bitmap;
            }
        });
    }
}
