/*
 * Binds an array of drawable resource ids to rows of the listitem_artifact layout. The constructor
 * casts the activity to AdapterstickerCallback, so an activity without it throws
 * ClassCastException on construction; each tap then passes the row position back to it.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.R;

/**
 * Horizontal strip of filter thumbnails; a tap hands the position to the activity, which must
 * implement AdapterstickerCallback.
 */
public class BeautyImageAdapter extends RecyclerView.Adapter<BeautyImageAdapter.ViewHolder> {
    private Activity activity;
    private Integer[] ids;
    private AdapterstickerCallback callback;

    public BeautyImageAdapter(Activity activity, Integer[] ids) {
        this.activity = activity;
        this.ids = ids;
        // The activity doubles as the listener, so no separate callback is passed in.
        this.callback = (AdapterstickerCallback) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.listitem_artifact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each entry is a drawable resource id handed to setImageResource.
        holder.imgArtifact.setImageResource(ids[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, so a recycled row reports the right entry.
                callback.onMethodCallbackforsticker(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return ids.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgArtifact;

        ViewHolder(View itemView) {
            super(itemView);
            imgArtifact = itemView.findViewById(R.id.imgArtifact);
        }
    }

    public interface AdapterstickerCallback {
        void onMethodCallbackforsticker(int position);
    }
}
