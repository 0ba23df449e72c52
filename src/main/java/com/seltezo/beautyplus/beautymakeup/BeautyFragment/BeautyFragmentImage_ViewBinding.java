/*
 * ButterKnife binding that puts the ImageView with id img into BeautyFragmentImage.imgBg and sets
 * it back to null on unbind.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyFragmentImage_ViewBinding implements Unbinder {
  private BeautyFragmentImage target;

  @UiThread
  public BeautyFragmentImage_ViewBinding(BeautyFragmentImage target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyFragmentImage target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
  }
}
