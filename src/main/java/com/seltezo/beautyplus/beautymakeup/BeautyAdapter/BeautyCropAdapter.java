/*
 * Builds text-only cells that carry their image as a top compound drawable. onBindViewHolder sets
 * each cell's name and icon, and a tap casts the activity to BeautyActivityEditor and calls
 * oncropitem with this adapter's type and the model. Because of that cast, the adapter must be
 * hosted by BeautyActivityEditor.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop.Beautycropmodel;

import java.util.ArrayList;

/**
 * One editor list: 0 the tools, 1 the ratios, 2 the textures, 3 the frames. Each entry shows its
 * drawable (getRatio()) above its name, if any; a tap goes to the editor with the type.
 */
public class BeautyCropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to BeautyActivityEditor on every tap, so another activity here would throw
     * ClassCastException.
     */
    private final Activity activity;
    private final ArrayList<Beautycropmodel> list;
    /**
     * Passed unchanged to oncropitem, where it picks the branch.
     */
    private final int type;

    public BeautyCropAdapter(Activity activity, ArrayList<Beautycropmodel> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Padding is given in raw pixels; the text size is in sp.
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setPadding(12, 8, 12, 8);
        view.setTextSize(11);
        view.setTextColor(Color.parseColor("#212121"));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Beautycropmodel model = list.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(model.getName());
        // getRatio() is the resource id of the top icon, and 0 shows no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(0, model.getRatio(), 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BeautyActivityEditor) activity).oncropitem(type, model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
