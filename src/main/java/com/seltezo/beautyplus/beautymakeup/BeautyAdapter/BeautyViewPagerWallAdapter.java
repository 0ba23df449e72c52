package com.seltezo.beautyplus.beautymakeup.BeautyAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;

import java.util.ArrayList;

// TODO: smallest compiling form, finished by its screen's issue.
public class BeautyViewPagerWallAdapter extends FragmentStatePagerAdapter {

    public BeautyViewPagerWallAdapter(FragmentManager fm, ArrayList<Beautywallpaper> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return 0;
    }
}
