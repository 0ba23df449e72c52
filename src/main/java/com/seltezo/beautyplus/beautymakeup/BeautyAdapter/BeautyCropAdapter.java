package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautyCropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BeautyCropAdapter(android.app.Activity activity, java.util.ArrayList<com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop.Beautycropmodel> list, int type) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
