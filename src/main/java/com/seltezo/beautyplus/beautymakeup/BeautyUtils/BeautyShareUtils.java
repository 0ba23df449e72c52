package com.seltezo.beautyplus.beautymakeup.BeautyUtils;

import android.content.res.Resources;

public class BeautyShareUtils {

    /**
     * Density-independent pixels to pixels, rounded; 10 gives 20 at density 2.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
