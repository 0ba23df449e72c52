package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.FullScreenWithOwnADS;

/**
 * Shows the house ad after the splash; closing it opens the home screen.
 */
public class BeautyActivityCustomAd extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenWithOwnADS.getInstance().showprogress(this, null, new FullScreenWithOwnADS.MyCallback1() {
            @Override
            public void callbackCall1() {
                startActivity(new Intent(BeautyActivityCustomAd.this, BeautyMainActivity.class));
                finish();
            }
        });
    }
}
