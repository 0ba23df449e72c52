/*
 * Composes the cut-out image as a movable sticker over a background picture. The background starts
 * from BeautyConstant.uri and can be swapped by picking a wallpaper from the tabbed pages. The
 * gallery button decodes a chosen photo, passes it through BeautyConstant.auto_remove_detect, and
 * adds the result as another sticker. Saving draws the Rlscreen container into a bitmap, doubles
 * its size, stores it as Cropbitmap, and opens BeautyActivityEditor after the ad callback.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyViewPagerWallAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyWallpaperAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;

public class BeautyActivityBackgroundEditor extends AppCompatActivity implements BeautyWallpaperAdapter.AdapterstickerCallback {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Feeds one tab page per entry of BeautyConstant.wallpaperlist.
     */
    BeautyViewPagerWallAdapter viewPagerAdapter;

    @BindView(R.id.img)
    ImageView imgBg;

    /**
     * Container that is captured on save; its size is set to match the background image.
     */
    @BindView(R.id.Rlscreen)
    RelativeLayout Rlscreen;

    @BindView(R.id.imgplus)
    ImageView imgplus;

    @BindView(R.id.sticker_view)
    StickerView stickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backgroundeditor);
        // Binding must come after setContentView, or the @BindView fields stay unset.
        ButterKnife.bind(BeautyActivityBackgroundEditor.this);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        viewPagerAdapter = new BeautyViewPagerWallAdapter(getSupportFragmentManager(), BeautyConstant.wallpaperlist);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Loads the starting background; the sticker is added right after it from the shared
        // Cropbitmap.
        seturi(BeautyConstant.getInstance().uri);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),BeautyConstant.getInstance().Cropbitmap);
        DrawableSticker sticker = new DrawableSticker(bitmapDrawable);
        stickerView.addSticker(sticker);

    }




    /**
     * Loads uri into imgBg with both Glide caches skipped, so the image is fetched fresh on every
     * call.
     */
    public void seturi(Uri uri){

        // The canvas is sized once the wallpaper has loaded, at the first draw after it is set.
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).listener(new RequestListener<Drawable>(){

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // Waits for the first draw after the image is set, when imgBg has been measured
                // with the new content.
                imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {

                        // Remove listener, we don't need it anymore
                        imgBg.getViewTreeObserver().removeOnPreDrawListener(this);


                        // The layout pass requested here runs after this listener returns, so it
                        // picks up the width and height assigned just below.
                        Rlscreen.requestLayout();
                        Rlscreen.getLayoutParams().width = imgBg.getMeasuredWidth();
                        Rlscreen.getLayoutParams().height = imgBg.getMeasuredHeight();
                        // True lets the current draw proceed.
                        return true;

                    }});

                imgBg.invalidate();
                // False lets Glide still put the drawable into imgBg.
                return false;

        }}).into(imgBg);

    }

    /**
     * Save button handler.
     */
    public void callsave(View view) {
        // Locks the sticker view so the stickers no longer respond to touches before capture.
        stickerView.setLocked(true);
        // Uses Rlscreen's laid-out size; a zero width or height would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(Rlscreen.getWidth(), Rlscreen.getHeight(), Bitmap.Config.ARGB_8888);
        Rlscreen.draw(new Canvas(b));

        float w = (float) Rlscreen.getWidth()*2;
        float h = (float) Rlscreen.getHeight()*2;

        // Doubles the captured size, e.g. 540x720 becomes 1080x1440, and recycles the capture b.
        BeautyConstant.getInstance().Cropbitmap = getResizedBitmap(b, w,h);

        BeautyAppNextAD.getInstance().showad(this, new BeautyAppNextAD.MyCallbackfinal() {
            @Override
            public void callbackCallfinal() {
                startActivity(new Intent(BeautyActivityBackgroundEditor.this, BeautyActivityEditor.class));
                finish();
            }
        });

    }


    /**
     * Scales bm independently on each axis to exactly newWidth x newHeight and then recycles bm,
     * so callers must not reuse it.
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

    @Override
    public void onMethodCallbackforsticker(String url) {

        // Swaps only the background picture; Rlscreen keeps the size set by seturi.
        Glide.with(BeautyActivityBackgroundEditor.this).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imgBg);

    }

    /**
     * Opens the gallery picker; request code 33 is matched in onActivityResult.
     */
    public void editor(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 33);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores cancelled picks and results for other request codes.
        if (Activity.RESULT_OK == resultCode && 33 == requestCode) {
            try {


                // An unresolved URI yields "Not found", whose File does not exist, so nothing is
                // added.
                String RealPath = getPath(BeautyActivityBackgroundEditor.this,data.getData());
                final File file = new File(RealPath);
                if (file.exists()) {

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // Decodes the full file with default options (no downsampling) and overwrites
                    // the shared Cropbitmap.
                    BeautyConstant.getInstance().Cropbitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    BeautyConstant.getInstance().auto_remove_detect(new BeautyConstant.MyCallback() {
                        @Override
                        public void callbackCall(boolean status) {

                            // Reads Cropbitmap when the callback runs, so the sticker shows
                            // whatever auto_remove_detect left there; status is not checked.
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),BeautyConstant.getInstance().Cropbitmap);
                            DrawableSticker sticker = new DrawableSticker(bitmapDrawable);
                            stickerView.addSticker(sticker);

                        }
                    },file.getAbsolutePath(),BeautyActivityBackgroundEditor.this);

                }
            }catch (Exception e){
                // Failures such as a null result intent end here; a failure while showing the
                // toast is swallowed.
                try {
                    e.printStackTrace();
                    Toast.makeText(BeautyActivityBackgroundEditor.this,"Image not found,Please try another image",Toast.LENGTH_SHORT).show();

                }catch (Exception e1){

                }
            }

        }

    }

    /**
     * Looks up the file-system path in the MediaStore DATA column for uri. It returns "Not found"
     * when the query gives no cursor, no row, or a null value.
     */
    public static String getPath(Context context, Uri uri) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                    result = cursor.getString(column_index);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the column throws.
                cursor.close();
            }
        }
        if (result == null) {
            result = "Not found";
        }
        return result;
    }


}
