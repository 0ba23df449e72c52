/*
 * Takes the shared Cropbitmap, shows it through BeautyImageLogo with radius 25 in Imgblur, and
 * lays BeautyBrushView over it with a paint whose shader samples the sharp picture, so each stroke
 * uncovers the original. Saving builds a bitmap the picture's size: first the blurred drawable
 * scaled to fill it, then the brush layer at the origin. That bitmap goes through
 * BeautyFileUtils.saveImage into blurFolder with the prefix "blur", and the output screen opens
 * only when a file comes back.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyTouchblur;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityOutput;
import com.seltezo.beautyplus.beautymakeup.BeautyCustomview.BeautyBrushView;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop.BeautyImageLogo;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyFileUtils;
import com.seltezo.beautyplus.beautymakeup.R;

import java.io.File;

/**
 * Shows Cropbitmap blurred; a finger drag paints the sharp picture back along its path. Save writes
 * the result under DIRECTORY_PATH and opens the output screen.
 */
public class BeautySLBlurActivity extends AppCompatActivity {
    ImageView Imgblur;
    BeautyBrushView Imgbrush;
    Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touchblur);
        // Cropbitmap must be set before this screen starts, since every size below is read from
        // it.
        picture = BeautyConstant.getInstance().Cropbitmap;
        Imgblur = findViewById(R.id.Imgblur);
        BeautyImageLogo.with(this).radius(25).source(picture).into(Imgblur);
        // The sharp layer over the blur starts transparent.
        Paint paint = new Paint();
        // The shader is unscaled, so painting at a point of the brush bitmap copies the picture's
        // pixel at that same point.
        paint.setShader(new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Imgbrush = findViewById(R.id.Imgbrush);
        // The brush bitmap has the picture's exact size, so callsave can draw it at 0,0 with no
        // scaling.
        Imgbrush.setBrush(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888), paint);
    }

    public void callback(View view) {
        onBackPressed();
    }

    public void callsave(View view) {
        // The blur stretched back to full size, the sharp strokes over it.
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Without a BitmapDrawable in Imgblur the result holds only the strokes over transparent
        // pixels.
        if (Imgblur.getDrawable() instanceof BitmapDrawable) {
            // The null source rect takes the whole blurred bitmap, and filtering smooths it as it
            // is stretched to the result's size.
            canvas.drawBitmap(((BitmapDrawable) Imgblur.getDrawable()).getBitmap(), null,
                    new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        canvas.drawBitmap(Imgbrush.getBitmap(), 0, 0, null);
        // saveImage returns null when writing fails, and then no screen opens.
        File file = BeautyFileUtils.saveImage(this, result, BeautyFileUtils.blurFolder(), "blur");
        if (file != null) {
            startActivity(new Intent(this, BeautyActivityOutput.class).putExtra("path", file.getAbsolutePath()));
        }
    }
}
