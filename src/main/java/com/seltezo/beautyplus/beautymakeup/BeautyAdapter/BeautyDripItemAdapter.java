/*
 * Base of the drip editor lists: it inflates one item layout and binds each row in three steps.
 * Binding asks the subclass to fill the picture with show, then colours the row by isSelect, then
 * wires a click that reports the row's current position to itemCall. Subclasses supply only these
 * three hooks and getItemCount.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyUtils;
import com.seltezo.beautyplus.beautymakeup.R;

/**
 * The drip editor's three lists: one item layout, a frame around the selected entries (isSelect)
 * and a tap reported by position.
 */
public abstract class BeautyDripItemAdapter extends RecyclerView.Adapter<BeautyDripItemAdapter.ItemHolder> {

    Context context;

    BeautyDripItemAdapter(Context context) {
        this.context = context;
    }

    abstract boolean isSelect(int position);

    abstract void show(ItemHolder holder, int position);

    abstract void itemCall(int position);

    /**
     * A thumbnail picture from the app's assets.
     */
    void showAsset(ItemHolder holder, String path) {
        // The asset is decoded on the calling thread at bind time.
        holder.ivItem.setImageBitmap(BeautyUtils.getBitmapFromAsset(context, path));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.listitem_drip, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        show(holder, position);
        // Set on every bind, both ways, because a recycled holder would otherwise keep the frame
        // of the row it showed before.
        holder.itemView.setBackgroundColor(isSelect(position) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than captured at bind, so moved rows report where they
                // are now; RecyclerView gives NO_POSITION (-1) if the item is being removed.
                itemCall(holder.getBindingAdapterPosition());
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivItem;
        TextView tvItem;

        ItemHolder(View view) {
            super(view);
            ivItem = view.findViewById(R.id.ivItem);
            tvItem = view.findViewById(R.id.tvItem);
        }
    }
}
