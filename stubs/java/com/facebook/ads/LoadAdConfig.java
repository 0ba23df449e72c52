// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What loadAd receives; a load answers "No fill" later on the main looper, as a network answer would. */
public class LoadAdConfig {
    final Ad ad;
    AdListener listener;

    LoadAdConfig(Ad ad) {
        this.ad = ad;
    }

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    void noFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, new AdError("No fill"));
                }
            }
        });
    }
}
