/*
 * Each cell of the collage layout pairs an ImageView with a word TextView; tapping the word opens
 * the gallery and puts the chosen picture into that cell. calldone renders the whole llCollage to
 * a bitmap with the words hidden, stores it in BeautyConstant's Cropbitmap and, after the ad
 * callback, opens BeautyActivityEditor, which works on that shared bitmap.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyInstaCollage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * A 2x2 collage: a tap on a cell fills it with a gallery picture; done draws the grid into
 * Cropbitmap and opens the editor after the ad.
 */
public class BeautyActivityCollage extends AppCompatActivity {
    LinearLayout llCollage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        llCollage = findViewById(R.id.llCollage);
    }

    /**
     * The tapped cell's word; the picture goes into the ImageView beneath it, and the word is
     * cleared so the picture shows.
     */
    public void pickcell(View view) {
        // The layout must give this handler a TextView whose parent's first child is the cell's
        // ImageView, or the casts throw.
        final TextView word = (TextView) view;
        final ImageView cell = (ImageView) ((ViewGroup) view.getParent()).getChildAt(0);
        // Picks one gallery image and converts its Uri to a Bitmap.
        RxImagePicker.with(this).requestImage(Sources.GALLERY).flatMap(new Function<Uri, ObservableSource<Bitmap>>() {
            public ObservableSource<Bitmap> apply(Uri uri) throws Exception {
                return RxImageConverters.uriToBitmap(BeautyActivityCollage.this, uri);
            }
        }).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                // Only on success is the picture set and the word cleared; any error in picking or
                // converting ends in the toast below, leaving the cell as it was.
                cell.setImageBitmap(bitmap);
                word.setText("");
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(BeautyActivityCollage.this, "Image not found,Please try another image", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void calldone(View view) {
        // The words of empty cells are hidden while the grid is drawn.
        showwords(llCollage, View.INVISIBLE);
        // The size comes from the laid-out grid; before layout the width or height is 0 and
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(llCollage.getWidth(), llCollage.getHeight(), Bitmap.Config.ARGB_8888);
        llCollage.draw(new Canvas(bitmap));
        // The words are restored right after drawing so the screen is unchanged if the user comes
        // back.
        showwords(llCollage, View.VISIBLE);
        // Stored before the ad so the bitmap is ready when the editor opens.
        BeautyConstant.getInstance().Cropbitmap = bitmap;
        BeautyAppNextAD.getInstance().showad(this, new BeautyAppNextAD.MyCallbackfinal() {
            public void callbackCallfinal() {
                startActivity(new Intent(BeautyActivityCollage.this, BeautyActivityEditor.class));
            }
        });
    }

    /**
     * Walks the view tree depth-first and sets the visibility of every TextView under view, so any
     * text in the collage layout is hidden while it is drawn, not just the cell words.
     */
    private void showwords(View view, int visibility) {
        if (view instanceof TextView) {
            view.setVisibility(visibility);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showwords(((ViewGroup) view).getChildAt(i), visibility);
            }
        }
    }
}
