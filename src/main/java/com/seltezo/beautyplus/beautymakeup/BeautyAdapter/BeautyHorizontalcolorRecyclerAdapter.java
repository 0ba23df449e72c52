/*
 * Shows one coloured square per int in colors, built in code with no layout file. A tap casts the
 * activity to BeautyActivityEditor and calls updateResultData with that colour and the editor's
 * TAG, so which text property changes is decided by the editor's state.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyShareUtils;

/**
 * A row of colour swatches; a tap applies the colour to the text under the editor's current TAG.
 */
public class BeautyHorizontalcolorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final int[] colors;

    public BeautyHorizontalcolorRecyclerAdapter(Activity activity, int[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(activity);
        // Each swatch is 32dp wide and as tall as the list.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(BeautyShareUtils.dpToPx(32), ViewGroup.LayoutParams.MATCH_PARENT);
        // These margins are in raw pixels, unlike the width.
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int color = colors[position];
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeautyActivityEditor editor = (BeautyActivityEditor) activity;
                // TAG is read when the tap happens, not at bind, so the same swatch applies to
                // whatever the editor's TAG holds at that moment.
                editor.updateResultData(color, editor.TAG);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
