/*
 * Background picker list: it supplies BeautyDripItemAdapter with each row's parts, namely the
 * selection state from the model, the thumbnail asset path, and taps forwarded to
 * BackgroundCallback with the row position.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyBackgroundModel;

import java.util.ArrayList;

/**
 * Background thumbnails from assets background/thumb/.
 */
public class BeautyBackgroundAdapter extends BeautyDripItemAdapter {

    ArrayList<BeautyBackgroundModel> list;
    BackgroundCallback callback;

    public BeautyBackgroundAdapter(ArrayList<BeautyBackgroundModel> list, Context context, BackgroundCallback callback) {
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
        // The model's thumb is a file name appended to the asset folder, so a.png becomes
        // background/thumb/a.png.
        showAsset(holder, "background/thumb/" + list.get(position).getThumb());
    }

    @Override
    void itemCall(int position) {
        callback.backgroundItemCall(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The receiver gets only the position, so it must index the same list given to this adapter.
     */
    public interface BackgroundCallback {
        void backgroundItemCall(int position);
    }
}
