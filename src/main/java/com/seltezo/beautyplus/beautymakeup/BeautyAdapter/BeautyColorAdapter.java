/*
 * Colour list for BeautyDripItemAdapter: each row shows its model's colour as a flat drawable, the
 * selection state comes from the model, and taps reach ColorCallback by position.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyColorModel;

import java.util.ArrayList;

/**
 * Colour swatches; entry 0 is the colour picker and says so.
 */
public class BeautyColorAdapter extends BeautyDripItemAdapter {

    ArrayList<BeautyColorModel> list;
    ColorCallback callback;

    public BeautyColorAdapter(ArrayList<BeautyColorModel> list, Context context, ColorCallback callback) {
        super(context);
        this.list = list;
        this.callback = callback;
    }

    @Override
    boolean isSelect(int position) {
        return list.get(position).isSelect();
    }

    @Override
    void show(ItemHolder holder, int position) {
        holder.ivItem.setImageDrawable(new ColorDrawable(list.get(position).getColor()));
        // Rows are recycled, so every row other than 0 must hide the label again instead of only
        // row 0 showing it.
        holder.tvItem.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    void itemCall(int position) {
        callback.colorItemCall(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Position 0 is the picker entry, so receivers tell the picker from a swatch by position
     * alone.
     */
    public interface ColorCallback {
        void colorItemCall(int position);
    }
}
