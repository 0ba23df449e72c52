/*
 * Binds image urls to fixed-height ImageViews loaded with Glide. The context given must implement
 * AdapterstickerCallback, since the constructor casts it, and each tap sends that row's url to it.
 * Tab pages create this adapter with their hosting activity as the context.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyShareUtils;

import java.util.ArrayList;

/**
 * A grid of image urls. A tap hands the url to the hosting screen, which must implement
 * AdapterstickerCallback.
 */
public class BeautyWallpaperAdapter extends RecyclerView.Adapter<BeautyWallpaperAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> images;
    private AdapterstickerCallback callback;

    public BeautyWallpaperAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        // Throws ClassCastException right away if the context does not implement the callback.
        this.callback = (AdapterstickerCallback) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Every cell is 70dp tall and fills its grid column; FIT_CENTER keeps the whole image
        // visible inside it.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BeautyShareUtils.dpToPx(70)));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as a final local so the click listener reports this row's url.
        final String url = images.get(position);
        // Glide loads asynchronously; a new load into the same recycled ImageView replaces the
        // earlier request for it.
        Glide.with(context).load(url).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onMethodCallbackforsticker(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public interface AdapterstickerCallback {
        void onMethodCallbackforsticker(String url);
    }
}
