// Stand-in for the Unity Ads SDK (an ad service, not served here): only the members the app calls; ads never fill.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /** Initialisation fails later on the main looper, as a network answer would, so no ad is ever ready. */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No fill");
                }
            }
        });
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
