// Stand-in for GPUImage: the real library needs OpenGL ES, which the Robolectric host lacks. The app sets no GPU filter, so the view shows the picture set on it and hands it back as the "filtered" bitmap.
package jp.co.cyberagent.android.gpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
