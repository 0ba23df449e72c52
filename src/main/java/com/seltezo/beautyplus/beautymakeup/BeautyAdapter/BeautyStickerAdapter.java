package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sticker grid: the wallpaper grid, calling back the sticker picker.
 */
public class BeautyStickerAdapter extends BeautyWallpaperAdapter {

    public BeautyStickerAdapter(Context context, ArrayList<String> images) {
        super(context, images);
    }

    public interface AdapterstickerCallback extends BeautyWallpaperAdapter.AdapterstickerCallback {
    }
}
