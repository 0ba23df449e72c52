/*
 * Shows the shared bitmap held in BeautyConstant.getInstance().Cropbitmap in one ImageView. Once
 * that view has been measured, it passes the measured height, then the measured width, to the
 * hosting BeautyDripPhotoEditorActivity through setlayout. onCreateView binds the view with
 * ButterKnife first; setbitmap then sets the image and schedules a one-shot pre-draw callback that
 * reads the size.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyDripFragmentImage extends Fragment {

    @BindView(R.id.img)
    ImageView imgBg;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentimage, container, false);
        ButterKnife.bind(this, view);
        // Binding has to happen before this call, because setbitmap writes straight to imgBg.
        setbitmap(BeautyConstant.getInstance().Cropbitmap);
        return view;
    }

    public void setbitmap(Bitmap bm) {
        try {
            imgBg.setImageBitmap(bm);
            // The Handler uses the calling thread's Looper, so the runnable runs on that thread
            // after a 100 ms delay.
            Handler handler = new Handler();
            Runnable run = new Runnable() {
                public void run() {
                    imgBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so the size is reported once, not
                            // on every frame; returning true lets the draw go ahead.
                            imgBg.getViewTreeObserver().removeOnPreDrawListener(this);
                            ((BeautyDripPhotoEditorActivity) getActivity()).setlayout(imgBg.getMeasuredHeight(), imgBg.getMeasuredWidth());
                            return true;
                        }
                    });
                    // invalidate forces a new draw pass, so the pre-draw callback fires even if
                    // nothing else changes.
                    imgBg.invalidate();
                }
            };
            handler.postDelayed(run, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
