/*
 * Lists font previews: each row is a plain TextView showing the same sample text in the typeface
 * loaded from one asset path. A tap hands that typeface to the hosting BeautyActivityEditor
 * through settypeface, so the activity passed in must be that editor.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;

/**
 * The font grid: each font (asset path) previews the sample text; a tap sets it on the editor's
 * text.
 */
public class BeautyHorizontalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final String[] fontpath;
    private final String text;

    public BeautyHorizontalRecyclerAdapter(Activity activity, String[] fontpath, String text) {
        this.activity = activity;
        this.fontpath = fontpath;
        this.text = text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built in code rather than inflated: full width, centred, 16 pixels of
        // vertical padding and 20sp text.
        TextView view = new TextView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setTextSize(20);
        view.setTextColor(Color.parseColor("#212121"));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new Typeface is built from the asset on every bind; Typeface.createFromAsset throws a
        // RuntimeException if the path is not in assets.
        final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontpath[position]);
        TextView view = (TextView) holder.itemView;
        view.setText(text);
        view.setTypeface(typeface);
        // The cast to BeautyActivityEditor happens only at tap time, so another activity type
        // fails with ClassCastException on the first tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BeautyActivityEditor) activity).settypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontpath.length;
    }
}
