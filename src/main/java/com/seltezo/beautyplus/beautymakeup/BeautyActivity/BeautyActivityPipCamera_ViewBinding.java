/*
 * Generated ButterKnife binder for BeautyActivityPipCamera. It assigns Rvthumbnails and flPip and
 * routes clicks on imgBack and imgDone to callonback and callsaveimage through debounced
 * listeners. unbind clears those fields and listeners and may be called only once.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyActivityPipCamera_ViewBinding implements Unbinder {
  private BeautyActivityPipCamera target;

  private View backView;

  private View doneView;

  @UiThread
  public BeautyActivityPipCamera_ViewBinding(BeautyActivityPipCamera target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyActivityPipCamera_ViewBinding(final BeautyActivityPipCamera target, View source) {
    this.target = target;

    target.Rvthumbnails = Utils.findRequiredViewAsType(source, R.id.Rvthumbnails, "field 'Rvthumbnails'", RecyclerView.class);
    target.flPip = Utils.findRequiredViewAsType(source, R.id.flPip, "field 'flPip'", FrameLayout.class);
    View view;
    // The back and done views are kept only so unbind can remove their listeners; the activity has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'callonback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callonback();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDone, "method 'callsaveimage'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callsaveimage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyActivityPipCamera target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rvthumbnails = null;
    target.flPip = null;

    // Each anonymous listener captures target, so removing it releases that reference.
    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
