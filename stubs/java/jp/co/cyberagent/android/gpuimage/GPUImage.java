// Stand-in for GPUImage: the real library needs OpenGL ES, which the Robolectric host lacks. The app sets no GPU filter, so the view shows the picture set on it and hands it back as the "filtered" bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    Bitmap image;

    /** A copy of the current picture, so the caller may recycle it. */
    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void deleteImage() {
        image = null;
    }
}
