// Stand-in for the Appnext SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    /** Each load answers "No Ads" later on the main looper, as a network answer would. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError(AppnextError.NO_ADS);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
    }
}
