package com.seltezo.beautyplus.beautymakeup.BeautyFragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;

/**
 * Shows the image being edited and reports its measured height and width to the host
 * BeautyActivityEditor.
 */
public class BeautyFragmentImage extends Fragment {

    @BindView(R.id.img)
    ImageView imgBg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentimage, container, false);
        ButterKnife.bind(this, view);
        // Loads the "uri" argument. If there are no arguments or no "uri", parsing throws, and the
        // shared Cropbitmap is shown instead.
        try {
            seturi(Uri.parse(getArguments().getString("uri")));

        } catch (Exception e) {
            e.printStackTrace();
            setbitmap(BeautyConstant.getInstance().Cropbitmap);
        }
        return view;
    }

    public void setbitmap(Bitmap bitmap) {
        try {

            imgBg.setImageBitmap(bitmap);
            // The size is read 100 ms later, inside a one-shot pre-draw listener, so that the
            // measured values reflect the new bitmap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so setlayout runs only once. Note
                            // the argument order is height, then width.
                            imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                            ((BeautyActivityEditor) getActivity()).setlayout(imgBg.getMeasuredHeight(), imgBg.getMeasuredWidth());
                            return true;
                        }
                    });
                    // Forces a draw pass so the pre-draw listener actually fires.
                    imgBg.invalidate();
                }
            }, 100);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seturi(Uri uri) {
        // Both Glide caches are skipped, so the image is always decoded fresh from the uri.
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE)
             .skipMemoryCache(true)
             .into(imgBg);
        // Glide loads asynchronously, so here the size is read after 500 ms rather than 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                        ((BeautyActivityEditor) getActivity()).setlayout(imgBg.getMeasuredHeight(), imgBg.getMeasuredWidth());
                        return true;
                    }
                });
                imgBg.invalidate();
            }
        }, 500);


    }
}
