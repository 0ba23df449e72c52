/*
 * Applies server-side effects to a photo. On creation it shows the picture from BeautyConstant.uri
 * and Base64-encodes the shared Cropbitmap once into encoded. It also fills a horizontal list of
 * effect thumbnails. Tapping a thumbnail sends encoded and the matching pack name from
 * mSelectedPack to a remote endpoint on a background AsyncTask, then downloads the returned image
 * into the GPUImageView. The done button doubles the filtered result, stores it back in
 * BeautyConstant as Cropbitmap, and opens BeautyActivityEditor after the full-screen ad callback.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.BitmapCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyImageAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautyparam;
import com.seltezo.beautyplus.beautymakeup.BeautyRestAPI.BeautyApiClient;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.Beautygeturl;
import com.seltezo.beautyplus.beautymakeup.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.Rotation;

public class BeautyActivityArtifact extends AppCompatActivity implements BeautyImageAdapter.AdapterstickerCallback {
    /**
     * Holds the bitmap last passed to compressimage or read back on done. After getResizedBitmap
     * runs on it in the done handler, it refers to a recycled bitmap.
     */
    Bitmap bitmap;
    /**
     * Pack names indexed by adapter position: index 0 ("More") restores the original image, and
     * every other index becomes the path suffix of the request.
     */
    public ArrayList<String> mSelectedPack = new ArrayList<>();

    GPUImageView img;

    Activity activity;

    private ImageView imgDone;

    /**
     * Base64 PNG of the crop bitmap, sent as the upload body; the empty string marks that nothing
     * has been encoded yet.
     */
    String encoded = "";


    /**
     * Fits the bitmap inside a maxWidth x maxHeight box while keeping its aspect ratio, using a
     * CENTER rect-to-rect matrix, so the scale is min(maxWidth/w, maxHeight/h). Example: 400x300
     * into 1024x1024 gives min(2.56, 3.41) = 2.56, so the result is 1024x768.
     */
    public static Bitmap scaleBitmapAndKeepRation(Bitmap bitmap, int maxHeight, int maxWidth) {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, maxWidth, maxHeight),
                Matrix.ScaleToFit.CENTER);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m,true);
        return bm;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artifact);
        activity = this;

        // Must run before setImage below, because it looks up img.
        initilizeVariables();

        img.setImage(BeautyConstant.uri);
        // Encodes eagerly so the first thumbnail tap can upload without re-encoding; it reads
        // Cropbitmap, which an earlier screen must have set.
        compressimage(BeautyConstant.getInstance().Cropbitmap);
        initGrid();

        imgDone = findViewById(R.id.imgDone);
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads back the currently displayed image with its GPU filter applied, which may
                // be a downloaded effect result.
                bitmap = img.getGPUImage().getBitmapWithFilterApplied();
                float w = (float) bitmap.getWidth()*2;
                float h = (float)bitmap.getHeight()*2;

                // Width and height are each doubled, e.g. 500x400 becomes 1000x800. The source
                // bitmap is recycled inside getResizedBitmap.
                BeautyConstant.getInstance().Cropbitmap = getResizedBitmap(bitmap, w,h);

                BeautyAppNextAD.getInstance().showad(BeautyActivityArtifact.this, new BeautyAppNextAD.MyCallbackfinal() {
                    @Override
                    public void callbackCallfinal() {
                        // Runs only from the ad callback, so the editor opens after the ad flow
                        // finishes; finish() removes this screen from the back stack.
                        startActivity(new Intent(BeautyActivityArtifact.this, BeautyActivityEditor.class));
                        finish();
                    }
                });
            }
        });

        loadAd();
    }
    private void loadAd() {
        LinearLayout rl_adview = findViewById(R.id.rl_adview);
        BeautyAppNextAD.getInstance().addbanner(this,rl_adview);
    }
    /**
     * Scales bm independently on each axis to exactly newWidth x newHeight (no aspect
     * preservation, no filtering) and then recycles bm, so callers must not use bm afterwards.
     */
    private Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }


    /**
     * Chooses between two paths by the bitmap's allocated byte size. Below 512000 bytes it fits
     * the image in 1024x1024 with quality 50; otherwise it fits it in 512x512 with a quality of
     * 25600000 / size. Example: 1024000 bytes gives 25, and anything above 25600000 bytes divides
     * to 0, which is raised to 1.
     */
    private void compressimage(Bitmap bitmap1) {
        bitmap = bitmap1;

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if(BitmapCompat.getAllocationByteCount(bitmap) < 512000){
            scaleBitmapAndKeepRation(bitmap, 1024, 1024).compress(Bitmap.CompressFormat.PNG, 50, baos);
            final byte[] imageBytes = baos.toByteArray();
            encoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }else {
            // Quality shrinks as the bitmap grows, never below 1
            int compresspercentage = 25600000/BitmapCompat.getAllocationByteCount(bitmap);
            if(compresspercentage==0){
                compresspercentage = 1;
            }
            scaleBitmapAndKeepRation(bitmap, 512, 512).compress(Bitmap.CompressFormat.PNG, compresspercentage, baos);
            final byte[] imageBytes = baos.toByteArray();
            encoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
    }

    private void initilizeVariables() {
        img = (GPUImageView) findViewById(R.id.img);

        // CENTER_INSIDE keeps the whole image visible with its aspect ratio inside the view.
        img.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        mSelectedPack.add("More");
        mSelectedPack.add("-opaafilte-57-hd-opaa");
        mSelectedPack.add("-opaafilte-58-hd-opaa");
        mSelectedPack.add("-opaafilte-59-hd-opaa");
        mSelectedPack.add("-opaafilte-60-hd-opaa");
        mSelectedPack.add("-opaafilte-61-hd-opaa");
        mSelectedPack.add("-opaafilte-62-hd-opaa");
        mSelectedPack.add("-opaafilte-63-hd-opaa");
        mSelectedPack.add("-opaafilte-64-hd-opaa");
        mSelectedPack.add("-opaafilte-65-hd-opaa");
        mSelectedPack.add("-opaafilte-66-hd-opaa");
        mSelectedPack.add("-opaafilte-67-hd-opaa");
        mSelectedPack.add("-opaafilte-68-hd-opaa");
        mSelectedPack.add("-opaafilte-69-hd-opaa");
        mSelectedPack.add("-opaafilte-70-hd-opaa");
        mSelectedPack.add("-opaafilte-71-hd-opaa");
        mSelectedPack.add("-opaafilte-72-hd-opaa");
        mSelectedPack.add("-opaafilte-73-hd-opaa");
        mSelectedPack.add("-opaafilte-74-hd-opaa");
        mSelectedPack.add("-opaafilte-75-hd-opaa");
        mSelectedPack.add("-opaafilte-76-hd-opaa");
        mSelectedPack.add("-opaafilte-77-hd-opaa");
        mSelectedPack.add("-opaafilte-78-hd-opaa");
        mSelectedPack.add("-opaafilte-79-hd-opaa");
        mSelectedPack.add("-opaafilte-80-hd-opaa");
        mSelectedPack.add("-opaafilte-81-hd-opaa");
        mSelectedPack.add("-opaafilte-82-hd-opaa");
        mSelectedPack.add("-opaafilte-83-hd-opaa");
        mSelectedPack.add("-opaafilte-84-hd-opaa");
        mSelectedPack.add("-opaafilter-3-th-hd-opaa");
        mSelectedPack.add("-opaafilter-4-th-hd-opaa");
        mSelectedPack.add("-opaafilter-5-th-hd-opaa");
        mSelectedPack.add("-opaafilter-6-th-hd-opaa");
        mSelectedPack.add("-opaafilter-7-th-hd-opaa");
        mSelectedPack.add("-opaafilter-8-th-hd-opaa");
        mSelectedPack.add("-opaafilter-9-th-hd-opaa");
        mSelectedPack.add("-opaafilter-10-th-hd-opaa");
        mSelectedPack.add("-opaafilter-11-th-hd-opaa");
        mSelectedPack.add("-opaafilter-12-th-hd-opaa");
        mSelectedPack.add("-opaafilter-13-th-hd-opaa");
        mSelectedPack.add("-opaafilter-14-th-hd-opaa");
        mSelectedPack.add("-opaafilter-15-th-hd-opaa");
        mSelectedPack.add("-opaafilter-16-th-hd-opaa");
        mSelectedPack.add("-opaafilter-17-th-hd-opaa");
        mSelectedPack.add("-opaafilter-18-th-hd-opaa");
        mSelectedPack.add("-opaafilter-19-th-hd-opaa");
        mSelectedPack.add("-opaafilter-20-th-hd-opaa");
        mSelectedPack.add("-opaafilter-21-th-hd-opaa");
        mSelectedPack.add("-opaafilter-22-th-hd-opaa");
        mSelectedPack.add("-opaafilter-23-th-hd-opaa");
        mSelectedPack.add("-opaafilter-24-th-hd-opaa");
        mSelectedPack.add("-opaafilter-25-th-hd-opaa");
        mSelectedPack.add("-opaafilter-26-th-hd-opaa");
        mSelectedPack.add("-opaafilter-27-th-hd-opaa");
        mSelectedPack.add("-opaafilter-28-th-hd-opaa");
        mSelectedPack.add("-opaafilter-29-th-hd-opaa");
        mSelectedPack.add("-opaafilter-30-th-hd-opaa");
        mSelectedPack.add("-opaafilter-33-th-hd-opaa");
        mSelectedPack.add("-opaafilter-34-th-hd-opaa");
        mSelectedPack.add("-opaafilter-35-th-hd-opaa");
        mSelectedPack.add("-opaafilter-36-th-hd-opaa");
        mSelectedPack.add("-opaafilter-37-th-hd-opaa");
        mSelectedPack.add("-opaafilter-38-th-hd-opaa");
        mSelectedPack.add("-opaafilter-39-th-hd-opaa");
        mSelectedPack.add("-opaafilter-40-th-hd-opaa");
        mSelectedPack.add("-opaafilter-41-hd-opaa");
        mSelectedPack.add("-opaafilter-42-hd-opaa");
        mSelectedPack.add("-opaafilter-43-hd-opaa");
        mSelectedPack.add("-opaafilter-44-hd-opaa");
        mSelectedPack.add("-opaafilter-45-hd-opaa");
        mSelectedPack.add("-opaafilter-46-hd-opaa");
        mSelectedPack.add("-opaafilter-47-hd-opaa");
        mSelectedPack.add("-opaafilter-48-hd-opaa");
        mSelectedPack.add("-opaafilter-49-hd-opaa");
        mSelectedPack.add("-opaafilter-50-hd-opaa");
        mSelectedPack.add("-opaafilter-51-hd-opaa");
        mSelectedPack.add("-opaafilter-52-hd-opaa");
        mSelectedPack.add("-opaafilter-53-hd-opaa");
        mSelectedPack.add("-opaafilter-54-hd-opaa");
        mSelectedPack.add("-opaafilter-55-hd-opaa");
        mSelectedPack.add("-opaafilter-56-hd-opaa");
        mSelectedPack.add("-opaafilter-57-hd-opaa");
        mSelectedPack.add("-opaafilter-58-hd-opaa");
        mSelectedPack.add("-opaafilter-59-hd-opaa");
        mSelectedPack.add("-opaafilter-60-hd-opaa");
        mSelectedPack.add("-opaafilter-61-hd-opaa");
        mSelectedPack.add("-opaafilter-62-hd-opaa");
        mSelectedPack.add("-opaaflame3-th-hd-opaa");
        mSelectedPack.add("-opaamolnia2-th-hd-opaa");
        mSelectedPack.add("-opaaplast7-hd-opaa");
        mSelectedPack.add("-opaaz18-hd-opaa");
    }


    private void initGrid() {

        RecyclerView rvFilterList = (RecyclerView) findViewById(R.id.rvFilterList);

        // Horizontal, non-reversed strip of effect thumbnails.
        rvFilterList.setLayoutManager(
                new LinearLayoutManager(activity,
                        RecyclerView.HORIZONTAL, false));

        // The adapter receives the thumbnail ids from BeautyConstant, and the click positions it
        // reports index into mSelectedPack, so both lists must stay in the same order.
        BeautyImageAdapter beautyImageAdapter = new BeautyImageAdapter(
                activity, BeautyConstant.getInstance().artifactsIds);
        rvFilterList.setAdapter(beautyImageAdapter);

    }

    @Override
    public void onMethodCallbackforsticker(int position) {

        if (position==0){
            // Position 0 reloads the original picture instead of calling the server.
            img.setImage(BeautyConstant.uri);
        }else {
            try {

                // Re-encodes from what is currently shown only when the eager encoding in onCreate
                // left nothing.
                if(encoded.equals(""))
                    compressimage(img.getGPUImage().getBitmapWithFilterApplied());

                // Each tap starts a new task. Exceptions here, such as a position past the end of
                // mSelectedPack, are only logged.
                new Callapi(encoded,img,mSelectedPack.get(position)).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uploads the encoded image for one effect type and shows the result. onPreExecute and
     * onPostExecute run on the UI thread around the network work in doInBackground.
     */
    private class Callapi extends AsyncTask<Object, Object, String> {
        String encoded;
        GPUImageView imageView;
        /**
         * Filled by doInBackground from the JSON reply and returned as the task result.
         */
        String file_link;
        String type;

        public Callapi(String encoded, GPUImageView imageView, String type) {
            this.encoded = encoded;
            this.imageView = imageView;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BeautyConstant.getInstance().showprogress(activity);
        }

        @Override
        protected String doInBackground(Object... strings) {

            // The request carries a single form parameter, fileToUpload, holding the Base64 image.
            ArrayList<Beautyparam> beautyparams = new ArrayList<>();

            beautyparams.add(new Beautyparam("fileToUpload",encoded));

            try {

                // The effect type is appended to a fixed base address, so each pack name selects a
                // different endpoint.
                String urlAddressString = BeautyApiClient.url("http://color.photofuneditor.com/"+type);

                JSONObject jsonObject = new Beautygeturl().makeHttpRequestpost(
                        urlAddressString, beautyparams);

                // optString returns an empty string when the key is absent, so a reply without
                // file_link does not take the "error" path.
                file_link = jsonObject.optString("file_link");

            } catch (Exception e) {
                e.printStackTrace();
                // Any network or parsing failure is reported to onPostExecute as the literal
                // "error".
                return "error";
            }

            return file_link;
        }


        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            // The progress dialog is hidden before either branch, so it closes on both success and
            // failure.
            BeautyConstant.getInstance().hideprogress();
            if (data.equals("error")) {
                Toast.makeText(activity, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
            } else {

                // Clears any rotation on the view before the new image arrives.
                imageView.setRotation(Rotation.NORMAL);

                Glide.with(activity)
                        .asBitmap()
                        .load(BeautyApiClient.url("http://color.photofuneditor.com/output/" + data)).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Frees the image currently held by GPUImage before the downloaded bitmap
                        // replaces it.
                        imageView.getGPUImage().deleteImage();
                        imageView.setImage(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }


        }
    }


}
