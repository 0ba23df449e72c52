package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.FullScreenWithOwnADS;

/**
 * Shows the house ad after the splash; closing it, or coming back from its Play page, opens the
 * home screen.
 */
public class BeautyActivityCustomAd extends AppCompatActivity {

    final FullScreenWithOwnADS.MyCallback1 gohome = new FullScreenWithOwnADS.MyCallback1() {
        @Override
        public void callbackCall1() {
            startActivity(new Intent(BeautyActivityCustomAd.this, BeautyMainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenWithOwnADS.getInstance().showprogress(this, null, gohome);
    }

    // Play opens the portal page without calling back, so the return from it goes on as Close does.
    @Override
    protected void onRestart() {
        super.onRestart();
        FullScreenWithOwnADS.getInstance().hideprogress();
        gohome.callbackCall1();
    }
}
