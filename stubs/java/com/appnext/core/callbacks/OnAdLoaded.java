// Stand-in for the Appnext SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String bannerId, AppnextAdCreativeType creativeType);
}
