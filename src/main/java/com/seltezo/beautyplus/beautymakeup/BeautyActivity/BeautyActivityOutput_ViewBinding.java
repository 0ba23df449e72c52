/*
 * Generated ButterKnife binder for BeautyActivityOutput. It assigns three view fields and wires
 * five clickable views to callonback, Imgshare, callwhtup, callfb and callinsta. The clickable
 * views are kept in fields so that unbind can detach every listener and drop each view reference.
 * It binds once and unbinds once; a second unbind throws.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyActivityOutput_ViewBinding implements Unbinder {
  private BeautyActivityOutput target;

  private View imgbackView;

  private View shareView;

  private View whatsappView;

  private View fbView;

  private View instaView;

  /**
   * Searches from the activity's decor view, covering the whole window.
   */
  @UiThread
  public BeautyActivityOutput_ViewBinding(BeautyActivityOutput target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyActivityOutput_ViewBinding(final BeautyActivityOutput target, View source) {
    this.target = target;

    target.Imgoutput = Utils.findRequiredViewAsType(source, R.id.Imgoutput, "field 'Imgoutput'", ImageView.class);
    View view;
    // Imgback is both a field and a click target, so it is fetched once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.Imgback, "field 'Imgback' and method 'callonback'");
    target.Imgback = Utils.castView(view, R.id.Imgback, "field 'Imgback'", ImageView.class);
    imgbackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap runs
    // a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callonback();
      }
    });
    target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
    // Slshare and the three views after it are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.Slshare, "method 'Imgshare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Imgshare();
      }
    });
    view = Utils.findRequiredView(source, R.id.Slwhtsup, "method 'callwhtup'");
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callwhtup();
      }
    });
    view = Utils.findRequiredView(source, R.id.Slfb, "method 'callfb'");
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callfb();
      }
    });
    view = Utils.findRequiredView(source, R.id.Slinsta, "method 'callinsta'");
    instaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callinsta();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyActivityOutput target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Imgoutput = null;
    target.Imgback = null;
    target.TvTitle = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // click classes.
    imgbackView.setOnClickListener(null);
    imgbackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    fbView.setOnClickListener(null);
    fbView = null;
    instaView.setOnClickListener(null);
    instaView = null;
  }
}
