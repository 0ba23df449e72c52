/*
 * Connects BeautyDripFragmentImage's imgBg field to the R.id.img view of an inflated layout, and
 * sets it back to null on unbind.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyDripFragmentImage_ViewBinding implements Unbinder {
    private BeautyDripFragmentImage target;

    public BeautyDripFragmentImage_ViewBinding(BeautyDripFragmentImage target, View source) {
        this.target = target;

        // The lookup is required: an absent id or a view that is not an ImageView fails here,
        // naming field imgBg.
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        BeautyDripFragmentImage target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBg = null;
    }
}
