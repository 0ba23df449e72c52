// Stand-in for the Appnext SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

public class BannerView extends FrameLayout {
    private BannerListener bannerListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize bannerSize) {
    }

    /** Answers "No Ads" later on the main looper, to the listener set by then. */
    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener != null) {
                    bannerListener.onError(new AppnextError(AppnextError.NO_ADS));
                }
            }
        });
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
