/*
 * Butter Knife view binding for the background editor: construction looks up each view by id in
 * the given root and stores it in the activity's fields, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as the root, so the activity's content
 * must be set before binding.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltezo.beautyplus.beautymakeup.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binds the background editor's four required views; a missing id throws at bind time.
 */
public class BeautyActivityBackgroundEditor_ViewBinding implements Unbinder {
  private BeautyActivityBackgroundEditor target;

  @UiThread
  public BeautyActivityBackgroundEditor_ViewBinding(BeautyActivityBackgroundEditor target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyActivityBackgroundEditor_ViewBinding(BeautyActivityBackgroundEditor target,
      View source) {
    this.target = target;

    // The layout id here is img, not imgBg; the quoted field name is used only in the error
    // message.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgBg'", ImageView.class);
    target.Rlscreen = Utils.findRequiredViewAsType(source, R.id.Rlscreen, "field 'Rlscreen'", RelativeLayout.class);
    target.imgplus = Utils.findRequiredViewAsType(source, R.id.imgplus, "field 'imgplus'", ImageView.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyActivityBackgroundEditor target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.Rlscreen = null;
    target.imgplus = null;
    target.stickerView = null;
  }
}
