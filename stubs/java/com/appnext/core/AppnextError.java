// Stand-in for the Appnext SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";
    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
