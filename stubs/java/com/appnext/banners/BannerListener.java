// Stand-in for the Appnext SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerListener {
    public void onAdLoaded(String bannerId, AppnextAdCreativeType creativeType) {
    }

    public void onAdClicked() {
    }

    public void onError(AppnextError error) {
    }

    public void adImpression() {
    }
}
