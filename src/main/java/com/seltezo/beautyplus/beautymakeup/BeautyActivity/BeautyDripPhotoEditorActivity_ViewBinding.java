/*
 * Looks up the views of BeautyDripPhotoEditorActivity's layout by id and stores each one in a
 * matching field of the activity, then sets them all back to null on unbind. Every lookup is
 * required, so the constructor must run after the content view is set, and a missing id fails at
 * once. unbind may run only once per binding.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyDripPhotoEditorActivity_ViewBinding implements Unbinder {
    private BeautyDripPhotoEditorActivity target;

    public BeautyDripPhotoEditorActivity_ViewBinding(BeautyDripPhotoEditorActivity target) {
        // With no source view given, the lookups search the window's decor view, which contains
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public BeautyDripPhotoEditorActivity_ViewBinding(BeautyDripPhotoEditorActivity target, View source) {
        // The target is kept so that unbind knows whose fields to clear.
        this.target = target;

        // Each lookup names its field in the description, so a missing view or a wrong type is
        // reported against that field. The class argument is the type the field is assigned as,
        // for example LinearLayout for ivDone.
        target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivDripImage = Utils.findRequiredViewAsType(source, R.id.ivDripImage, "field 'ivDripImage'", FrameLayout.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.Rlscreen = Utils.findRequiredViewAsType(source, R.id.Rlscreen, "field 'Rlscreen'", RelativeLayout.class);
        target.ivDripItem = Utils.findRequiredViewAsType(source, R.id.ivDripItem, "field 'ivDripItem'", ImageView.class);
        // These three fields are MaterialRippleLayout wrappers, not plain images, so they are cast
        // to that type.
        target.ivDrip = Utils.findRequiredViewAsType(source, R.id.ivDrip, "field 'ivDrip'", MaterialRippleLayout.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", MaterialRippleLayout.class);
        target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivColor, "field 'ivColor'", MaterialRippleLayout.class);
        // These three are found as plain View, so no type is checked for them.
        target.viewDrip = Utils.findRequiredView(source, R.id.viewDrip, "field 'viewDrip'");
        target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
        target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
        // The three lists are found by id only; their adapters and layout managers are not set
        // here.
        target.rvDripLayout = Utils.findRequiredViewAsType(source, R.id.rvDripLayout, "field 'rvDripLayout'", RecyclerView.class);
        target.rvColorLayout = Utils.findRequiredViewAsType(source, R.id.rvColorLayout, "field 'rvColorLayout'", RecyclerView.class);
        target.rvBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.rvBackgroundLayout, "field 'rvBackgroundLayout'", RecyclerView.class);
        target.ivDripBackground = Utils.findRequiredViewAsType(source, R.id.ivDripBackground, "field 'ivDripBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        BeautyDripPhotoEditorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind hit the check above instead
        // of running again.
        this.target = null;

        // All sixteen fields set in the constructor are cleared here, so the activity keeps no
        // reference to its views after unbind.
        target.ivDone = null;
        target.ivBack = null;
        target.ivDripImage = null;
        target.rlProgress = null;
        target.Rlscreen = null;
        target.ivDripItem = null;
        target.ivDrip = null;
        target.ivBackground = null;
        target.ivColor = null;
        target.viewDrip = null;
        target.viewBackground = null;
        target.viewColor = null;
        target.rvDripLayout = null;
        target.rvColorLayout = null;
        target.rvBackgroundLayout = null;
        target.ivDripBackground = null;
    }
}
