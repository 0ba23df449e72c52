package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A tab per category of the list, titled with the category; each page is a grid of the
 * category's images.
 */
public class BeautyViewPagerWallAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Beautywallpaper> list;

    public BeautyViewPagerWallAdapter(FragmentManager fm, ArrayList<Beautywallpaper> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = newPage();
        Bundle args = new Bundle();
        args.putString("images", list.get(position).images);
        page.setArguments(args);
        return page;
    }

    /**
     * The page of one category; the sticker pager gives its own.
     */
    protected Page newPage() {
        return new Page();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getCategory();
    }

    /**
     * A grid of the urls in the "images" argument, the JSON array text of {"url": ...} objects.
     */
    public static class Page extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ArrayList<String> urls = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(getArguments().getString("images"));
                for (int i = 0; i < array.length(); i++) {
                    urls.add(array.getJSONObject(i).getString("url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RecyclerView grid = new RecyclerView(getContext());
            grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Taps go to the hosting screen.
            grid.setAdapter(adapter(getActivity(), urls));
            return grid;
        }

        protected RecyclerView.Adapter adapter(Context context, ArrayList<String> urls) {
            return new BeautyWallpaperAdapter(context, urls);
        }
    }
}
