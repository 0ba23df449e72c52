/*
 * Feeds the drip style list to the shared drip item layout of BeautyDripItemAdapter, taking
 * selection and thumbnails from BeautyDripModel entries and passing taps to a DripCallback.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyDripModel;

import java.util.ArrayList;

/**
 * Drip style thumbnails from assets drip/thumb/.
 */
public class BeautyDripAdapter extends BeautyDripItemAdapter {

    ArrayList<BeautyDripModel> list;
    DripCallback callback;

    public BeautyDripAdapter(ArrayList<BeautyDripModel> list, Context context, DripCallback callback) {
        super(context);
        this.list = list;
        this.callback = callback;
    }

    @Override
    boolean isSelect(int position) {
        // The model's own flag decides the highlight, so the caller must update the flags and
        // notify the adapter to move the frame.
        return list.get(position).isSelect();
    }

    @Override
    void show(ItemHolder holder, int position) {
        // The asset path is the folder plus the model's thumb name, e.g. a thumb "d1.png" loads
        // "drip/thumb/d1.png".
        showAsset(holder, "drip/thumb/" + list.get(position).getThumb());
    }

    @Override
    void itemCall(int position) {
        callback.dripItemCall(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface DripCallback {
        void dripItemCall(int position);
    }
}
