package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautyDripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BeautyDripAdapter(java.util.ArrayList<com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyDripModel> list, android.content.Context context, DripCallback callback) {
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

    public interface DripCallback {
        void dripItemCall(int position);
    }
}
