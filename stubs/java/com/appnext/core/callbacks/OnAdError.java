// Stand-in for the Appnext SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
