package com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Fluent blur builder: set the bitmap, radius and threading first, then call into() to put the
 * blurred result into an ImageView.
 */
public class BeautyImageLogo {


    /**
     * The source is shrunk before blurring; a 1000x800 bitmap becomes 300x240.
     */
    private float scaleFactor = 0.3f;
    private float blurRadius = 8;
    /**
     * Upper limit of the radius that ScriptIntrinsicBlur accepts.
     */
    private float maxBlurRadius = 25;

    private boolean runInBackground = false;

    private Context context;
    private Bitmap sourceBitmap;


    private BeautyImageLogo(Context context) {

        this.context = context;
    }

    public static BeautyImageLogo with(Context context) {
        return new BeautyImageLogo(context);
    }

    Bitmap createBlurredBitmap() {

        // If image is null, return at once
        if (sourceBitmap == null)
            return sourceBitmap;

        // Run the garbage collections
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // Scale original bitmap and create a bitmap without any content
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth() * scaleFactor), Math.round(sourceBitmap.getHeight() * scaleFactor), false);
        // The output has the scaled size, so both allocations match, as forEach needs.
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);

        // Create rendering script and it allocations
        RenderScript renderScriptRS = RenderScript.create(context);
        // U8_4 sets up the blur for four 8-bit channels per pixel.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScriptRS, Element.U8_4(renderScriptRS));
        Allocation tmpIn = Allocation.createFromBitmap(renderScriptRS, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScriptRS, blurredBitmap);

        // Apply new values to rendering script, render data to output and copy the output to the blurred bitmap
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes only to the allocation, so this copy is what fills the bitmap.
        tmpOut.copyTo(blurredBitmap);
        // The script's native memory and threads are released once the bitmap holds the result.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScriptRS.destroy();

        return blurredBitmap;
    }

    public BeautyImageLogo radius(float radius) {
        // A radius of 0 or less, or 25 and above, becomes 25, keeping setRadius in range; 30 gives
        // 25, while 12 stays 12.
        if (radius >= maxBlurRadius || radius <= 0)
            this.blurRadius = maxBlurRadius;
        else
            this.blurRadius = radius;
        return this;
    }

    public BeautyImageLogo source(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        return this;
    }

    public BeautyImageLogo runInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;

        return this;
    }


    public void into(ImageView imageView) {
        // runInBackground starts false, so without runInBackground(true) the blur runs on the
        // calling thread.
        if (runInBackground) {
            new BlurTask(this,imageView).execute();
        } else {
            try {
                imageView.setImageBitmap(createBlurredBitmap());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The task reads the builder's fields only when it runs, so changes made before then alter its
     * result.
     */
    private class BlurTask extends AsyncTask<Void, Void, Bitmap> {

        final BeautyImageLogo beautyImageLogo;
        /**
         * If the view is gone before the blur finishes, the result is dropped.
         */
        private WeakReference<ImageView> weakReference;

        public BlurTask(BeautyImageLogo beautyImageLogo, ImageView imageView) {

            this.beautyImageLogo=beautyImageLogo;
            weakReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return blurInBackground(voids);
        }

        protected Bitmap blurInBackground(Void... voids) {
            return beautyImageLogo.createBlurredBitmap();
        }

        protected void setResultView(Bitmap result) {
            ImageView imageView = weakReference.get();
            if (imageView != null && result != null) {
                imageView.setImageBitmap(result);
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            setResultView(bitmap);
        }

    }

}
