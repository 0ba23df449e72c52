/*
 * Shows the picture being edited and reports its measured height and width to the host
 * BeautyActivityEditor through setlayout. onCreateView loads the "uri" argument with Glide; if
 * reading or parsing that argument throws, it shows BeautyConstant's Cropbitmap instead. Both
 * paths lead to measureOnNextDraw (the Glide one only once a load succeeds), which waits for the
 * next draw so the size is read after layout.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyFragmentImage extends Fragment {

    @BindView(R.id.img)
    ImageView imgBg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentimage, container, false);
        ButterKnife.bind(this, view);
        try {
            // A missing bundle or a null string passed to Uri.parse lands in the catch; a Glide
            // load that fails later is reported to the listener in seturi, not here.
            seturi(Uri.parse(getArguments().getString("uri")));

        } catch (Exception e) {
            e.printStackTrace();
            setbitmap(BeautyConstant.getInstance().Cropbitmap);
        }
        return view;
    }

    /**
     * Public, so a bitmap can also be set from outside; any exception is printed and swallowed.
     */
    public void setbitmap(Bitmap bitmap) {
        try {

            imgBg.setImageBitmap(bitmap);
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, such as the main thread; the measurement is registered 100 ms after
            // the bitmap is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    measureOnNextDraw();
                }
            }, 100);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener removes itself on its first call, so each call reports the size once; setlayout
     * receives height first, then width. Returning true lets that draw go ahead.
     */
    private void measureOnNextDraw() {
        imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                ((BeautyActivityEditor) getActivity()).setlayout(imgBg.getMeasuredHeight(), imgBg.getMeasuredWidth());
                return true;
            }
        });
        // Requesting a redraw makes sure a pre-draw pass, and with it the listener, happens even
        // if nothing else changes.
        imgBg.invalidate();
    }

    public void seturi(Uri uri) {
        // Both Glide caches are skipped, so the image is always decoded fresh from the uri.
        // Glide loads asynchronously, so here the size is read once the picture has loaded, at the
        // first draw after it is set.
        Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE)
             .skipMemoryCache(true)
             .listener(new RequestListener<Drawable>() {
                 @Override
                 public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                     // Returning false leaves failure handling to Glide; no size is reported for a
                     // failed load.
                     return false;
                 }

                 @Override
                 public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                     measureOnNextDraw();
                     // Returning false lets Glide still put the drawable into imgBg, so the
                     // pre-draw listener measures the view holding the new picture.
                     return false;
                 }
             })
             .into(imgBg);


    }
}
