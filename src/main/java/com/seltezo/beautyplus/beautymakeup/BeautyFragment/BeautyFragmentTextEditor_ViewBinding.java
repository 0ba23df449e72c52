/*
 * Links the text editor fragment's fields to views in its inflated layout and clears them again.
 * The constructor looks each view up in source by id and checks its type, failing at once if one
 * is missing or of another class. unbind nulls every field and may be called only once per
 * binding. Because the lookup is by id, a layout change needs this class and the fragment's field
 * types changed together.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.seltezo.beautyplus.beautymakeup.BeautyCustomview.BeautyDottedSeekbar;
import com.seltezo.beautyplus.beautymakeup.R;

/**
 * Fills the text panel's bound fields by id. findRequiredViewAsType throws if a view is missing
 * from the layout or has another type.
 */
public class BeautyFragmentTextEditor_ViewBinding implements Unbinder {
  private BeautyFragmentTextEditor target;

  /**
   * Must run on the UI thread after the fragment's layout has been inflated into source, since
   * every lookup here is required.
   */
  @UiThread
  public BeautyFragmentTextEditor_ViewBinding(BeautyFragmentTextEditor target, View source) {
    this.target = target;

    // The string argument names the field in the error message thrown when the view is missing or
    // of the wrong type.
    target.edttext = Utils.findRequiredViewAsType(source, R.id.edttext, "field 'edttext'", AutoCompleteTextView.class);
    target.RvFontlist = Utils.findRequiredViewAsType(source, R.id.RvFontlist, "field 'RvFontlist'", RecyclerView.class);
    target.txtscrollView = Utils.findRequiredViewAsType(source, R.id.txtscrollView, "field 'txtscrollView'", LinearLayout.class);
    target.seekBarColorPicker = Utils.findRequiredViewAsType(source, R.id.seekBarColorPicker, "field 'seekBarColorPicker'", SeekBar.class);
    target.Cardtext = Utils.findRequiredViewAsType(source, R.id.Cardtext, "field 'Cardtext'", RelativeLayout.class);
    target.Llcolor = Utils.findRequiredViewAsType(source, R.id.Llcolor, "field 'Llcolor'", LinearLayout.class);
    target.imgdown = Utils.findRequiredViewAsType(source, R.id.imgdown, "field 'imgdown'", ImageView.class);
    target.llAddText = Utils.findRequiredViewAsType(source, R.id.llAddText, "field 'llAddText'", LinearLayout.class);
    target.llTextstyle = Utils.findRequiredViewAsType(source, R.id.llTextstyle, "field 'llTextstyle'", LinearLayout.class);
    target.llTextColor = Utils.findRequiredViewAsType(source, R.id.llTextColor, "field 'llTextColor'", LinearLayout.class);
    target.llTextshadow = Utils.findRequiredViewAsType(source, R.id.llTextshadow, "field 'llTextshadow'", LinearLayout.class);
    // The field and id names differ here: colorSeekBar is bound to seekBarstickercolor.
    target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBarstickercolor, "field 'colorSeekBar'", ColorSeekBar.class);
    target.Rvcolorlist = Utils.findRequiredViewAsType(source, R.id.Rvcolorlist, "field 'Rvcolorlist'", RecyclerView.class);
    target.llTextalign = Utils.findRequiredViewAsType(source, R.id.llTextalign, "field 'llTextalign'", LinearLayout.class);
    // Another pair with different names: seekbarletterpadding is bound to seekbartextspace.
    target.seekbarletterpadding = Utils.findRequiredViewAsType(source, R.id.seekbartextspace, "field 'seekbarletterpadding'", SeekBar.class);
    target.seekbartextsize = Utils.findRequiredViewAsType(source, R.id.seekbartextsize, "field 'seekbartextsize'", SeekBar.class);
    target.borderSeekbar = Utils.findRequiredViewAsType(source, R.id.borderSeekbar, "field 'borderSeekbar'", SeekBar.class);
    target.llborder = Utils.findRequiredViewAsType(source, R.id.llborder, "field 'llborder'", LinearLayout.class);
    target.Rltextview = Utils.findRequiredViewAsType(source, R.id.Rltextview, "field 'Rltextview'", RelativeLayout.class);
    target.llTextbackground = Utils.findRequiredViewAsType(source, R.id.llTextbackground, "field 'llTextbackground'", LinearLayout.class);
    // The view must be a BeautyDottedSeekbar, not just a SeekBar, or the type check throws.
    target.seekBarshadowcolor = Utils.findRequiredViewAsType(source, R.id.seekBarshadowcolor, "field 'seekBarshadowcolor'", BeautyDottedSeekbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyFragmentTextEditor target = this.target;
    // A second call throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call to unbind fails at the check
    // above.
    this.target = null;

    target.edttext = null;
    target.RvFontlist = null;
    target.txtscrollView = null;
    target.seekBarColorPicker = null;
    target.Cardtext = null;
    target.Llcolor = null;
    target.imgdown = null;
    target.llAddText = null;
    target.llTextstyle = null;
    target.llTextColor = null;
    target.llTextshadow = null;
    target.colorSeekBar = null;
    target.Rvcolorlist = null;
    target.llTextalign = null;
    target.seekbarletterpadding = null;
    target.seekbartextsize = null;
    target.borderSeekbar = null;
    target.llborder = null;
    target.Rltextview = null;
    target.llTextbackground = null;
    target.seekBarshadowcolor = null;
  }
}
