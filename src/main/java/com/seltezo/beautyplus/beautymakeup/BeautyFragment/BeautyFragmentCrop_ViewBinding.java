/*
 * ButterKnife binding for BeautyFragmentCrop: the constructor finds the list and seekbar in the
 * inflated view and writes them into the fragment's fields, and unbind sets them back to null.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyFragmentCrop_ViewBinding implements Unbinder {
  private BeautyFragmentCrop target;

  @UiThread
  public BeautyFragmentCrop_ViewBinding(BeautyFragmentCrop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.rvCropList = Utils.findRequiredViewAsType(source, R.id.rvCropList, "field 'rvCropList'", RecyclerView.class);
    target.seekBaralpha = Utils.findRequiredViewAsType(source, R.id.seekBaralpha, "field 'seekBaralpha'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyFragmentCrop target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCropList = null;
    target.seekBaralpha = null;
  }
}
