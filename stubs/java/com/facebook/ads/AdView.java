// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.noFill();
    }

    public void destroy() {
    }
}
