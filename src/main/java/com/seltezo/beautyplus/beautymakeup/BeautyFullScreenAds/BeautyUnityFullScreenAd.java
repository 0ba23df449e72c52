/*
 * Shows a Unity Ads full-screen ad when one is ready and otherwise hands the request to
 * BeautyAppNextAD, returning to the caller through one stored callback. loadunityads must run
 * first to register the listener and initialize the SDK with the id from the unity string
 * resource. onUnityAdsFinish then runs the callback and clears it.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds;

import android.app.Activity;
import android.util.Log;

import com.seltezo.beautyplus.beautymakeup.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class BeautyUnityFullScreenAd {

    private static BeautyUnityFullScreenAd mInstance = null;
    int Adsshow = 0;
    MyCallback1 myCallback1;


    public static BeautyUnityFullScreenAd getInstance() {
        if (mInstance == null) {
            mInstance = new BeautyUnityFullScreenAd();
        }
        return mInstance;
    }

    public void loadunityads(Activity activity) {
        UnityAds.addListener(new UnityAdsListener());
        // The third argument turns test mode off.
        UnityAds.initialize(activity, activity.getString(R.string.unity), false);
    }

    public void displayInterstitial(Activity activity, MyCallback1 myCallback1) {
        this.myCallback1 = myCallback1;
        // When no ad is ready, the Appnext path runs and its continuation forwards to myCallback1,
        // so the caller sees one callback either way.
        if (UnityAds.isReady()) {
            UnityAds.show(activity);
        } else {
            BeautyAppNextAD.getInstance().displayInterstitial(activity, new BeautyAppNextAD.MyCallback1() {
                @Override
                public void callbackCall1() {
                    if (BeautyUnityFullScreenAd.this.myCallback1 != null) {
                        BeautyUnityFullScreenAd.this.myCallback1.callbackCall1();
                        BeautyUnityFullScreenAd.this.myCallback1 = null;
                    }
                }
            });
        }
    }

    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
        }

        /**
         * Runs for completed, skipped and errored playback alike, so the continuation runs however
         * the ad ended.
         */
        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            if (BeautyUnityFullScreenAd.this.myCallback1 != null) {
                BeautyUnityFullScreenAd.this.myCallback1.callbackCall1();
                BeautyUnityFullScreenAd.this.myCallback1 = null;
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Errors are only logged.
            Log.d("aderror", message);
        }

        private void toast(String method, String data) {
        }
    }

    public interface MyCallback1 {
        void callbackCall1();
    }
}
