package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityCustomAd;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivitySplash;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, after its 2 s the house ad, and its close the home screen. Prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class BeautyStartTest {

    static void reached(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
    }

    @Test
    public void startsThroughTheHouseAdToTheHomeScreen() throws Exception {
        BeautyTestUtils.startStubServer();
        BeautyActivitySplash splash = Robolectric.buildActivity(BeautyActivitySplash.class).setup().get();
        reached(splash);
        long started = SystemClock.uptimeMillis();

        BeautyActivityCustomAd customAd = next(splash, BeautyActivityCustomAd.class);
        assertTrue(SystemClock.uptimeMillis() - started >= 2000);
        assertTrue(splash.isFinishing());
        reached(customAd);

        Dialog houseAd = ShadowDialog.getLatestDialog();
        assertTrue(houseAd.isShowing());
        houseAd.findViewById(R.id.BtnClose).performClick();
        BeautyMainActivity main = next(customAd, BeautyMainActivity.class);
        assertTrue(customAd.isFinishing());
        reached(main);

        // The banner stand-in never fills, so the slot stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.banner)).getChildCount());
    }
}
