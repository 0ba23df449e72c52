/*
 * Splash screen that starts the ad SDKs, waits two seconds on a plain background thread, then
 * opens BeautyActivityCustomAd and finishes itself.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.base.Appnext;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyUnityFullScreenAd;
import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyActivitySplash extends AppCompatActivity {
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        context=this;
        Appnext.init(this);
        // Both ad loads start before the delay, so they run during the two-second wait.
        BeautyUnityFullScreenAd.getInstance().loadunityads(this);
        BeautyAppNextAD.getInstance().loadintertialads(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    // startActivity and finish must run on the UI thread. If the sleep is
                    // interrupted, navigation is skipped and the splash stays open.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Back during the wait has closed the splash, so the app stays closed.
                            if (isFinishing()) {
                                return;
                            }
                            Intent intent =new Intent(context,BeautyActivityCustomAd.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
