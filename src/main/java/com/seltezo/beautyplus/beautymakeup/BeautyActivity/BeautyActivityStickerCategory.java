/*
 * Shows sticker categories as tabs over a ViewPager and returns the chosen sticker URL to the
 * caller. setsticker builds the pager from the shared BeautyConstant.stickerlist and fetches the
 * list first when it is empty. BeautyStickerAdapter calls onMethodCallbackforsticker with the
 * picked URL, which goes into the result before the activity finishes. The banner is attached
 * after setsticker returns, while a fetch may still be running.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyStickerAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyViewPagerAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyActivityStickerCategory extends AppCompatActivity
        implements BeautyStickerAdapter.AdapterstickerCallback {
    TabLayout  tabLayout;
    ViewPager viewPager;
    BeautyViewPagerAdapter beautyViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_tab_text_ex1);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setsticker();
        loadAd();
    }

    private void loadAd() {
        LinearLayout adContainerView;
        adContainerView = findViewById(R.id.rl_adview);
        BeautyAppNextAD.getInstance().addbanner(this, adContainerView);
    }

    public void setsticker() {

        BeautyConstant.getInstance().showprogress(this);
        // An already-filled list is reused, so only the first visit waits for getsticker.
        if(BeautyConstant.stickerlist.size()==0) {
            BeautyConstant.getsticker(new BeautyConstant.MyCallback() {
                @Override
                public void callbackCall(boolean response) {
                    BeautyConstant.getInstance().hideprogress();
                 // Only a false response builds the pager; on true the progress is hidden and the
                 // tabs stay empty.
                 if (response == false) {
                    beautyViewPagerAdapter = new BeautyViewPagerAdapter(getSupportFragmentManager(), BeautyConstant.stickerlist);
                    viewPager.setAdapter(beautyViewPagerAdapter);
                    // setupWithViewPager follows setAdapter so the tabs are built from the
                    // adapter's pages.
                    tabLayout.setupWithViewPager(viewPager);
               }
             }
          });

        }else{
            BeautyConstant.getInstance().hideprogress();
            beautyViewPagerAdapter = new BeautyViewPagerAdapter(getSupportFragmentManager(), BeautyConstant.stickerlist);
            viewPager.setAdapter(beautyViewPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }
    /**
     * Returns RESULT_OK with the picked URL under the extra key "stickerurl", then closes.
     */
    @Override
    public void onMethodCallbackforsticker(String stickerUrl) {
        Intent intent =new Intent();
        intent.putExtra("stickerurl",stickerUrl);
        setResult(RESULT_OK,intent);
        finish();
    }
}
