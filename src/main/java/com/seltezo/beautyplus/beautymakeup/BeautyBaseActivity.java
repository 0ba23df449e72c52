package com.seltezo.beautyplus.beautymakeup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds.BeautyAppNextAD;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

/**
 * Base of the home screen: asks for the storage and camera permissions and checks for a VPN when
 * it is created.
 */
public class BeautyBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeautyConstant.requestPermission(this);
        BeautyAppNextAD.getInstance().isvpn(this);
    }

    public void gotoGlitchImage(Activity activity, String path, Bitmap bitmap) {
    }
}
