/*
 * Reuses the wallpaper tab pager unchanged, only swapping in a page type whose grid is a
 * BeautyStickerAdapter.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;

import java.util.ArrayList;

/**
 * The sticker tabs: the wallpaper tabs with sticker grids.
 */
public class BeautyViewPagerAdapter extends BeautyViewPagerWallAdapter {

    public BeautyViewPagerAdapter(FragmentManager fm, ArrayList<Beautywallpaper> list) {
        super(fm, list);
    }

    @Override
    protected Page newPage() {
        // Called by the base getItem for each tab, which then attaches the "images" argument.
        return new StickerPage();
    }

    public static class StickerPage extends Page {

        @Override
        protected RecyclerView.Adapter adapter(Context context, ArrayList<String> urls) {
            return new BeautyStickerAdapter(context, urls);
        }
    }
}
