/*
 * Generated ButterKnife binder that finds the required Rvcategory RecyclerView under the
 * activity's decor view, assigns it to the activity's field and clears it again on unbind.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyActivityListofBackground_ViewBinding implements Unbinder {
  private BeautyActivityListofBackground target;

  @UiThread
  public BeautyActivityListofBackground_ViewBinding(BeautyActivityListofBackground target) {
    // Uses the whole window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyActivityListofBackground_ViewBinding(BeautyActivityListofBackground target,
      View source) {
    this.target = target;

    target.Rvcategory = Utils.findRequiredViewAsType(source, R.id.Rvcategory, "field 'Rvcategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyActivityListofBackground target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rvcategory = null;
  }
}
