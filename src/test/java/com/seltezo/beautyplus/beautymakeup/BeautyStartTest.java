/*
 * Walks the app's opening screens under Robolectric: splash, then the house-ad screen, then the
 * home screen, and also the route out of the house ad through its Play button. Each hop uses
 * next(), which polls the main looper until the current screen starts another activity, checks
 * that activity's class and builds it to resumed. The screen that was left must then be finishing.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityCustomAd;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivitySplash;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, after its 2 s the house ad, and its close (or the return from its Play) the home screen. Prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class BeautyStartTest {

    static void reached(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
    }

    @Test
    public void startsThroughTheHouseAdToTheHomeScreen() throws Exception {
        BeautyTestUtils.startStubServer();
        // The splash waits 2 s of real time on its own thread, so the wait is measured in real time.
        long started = System.nanoTime();
        BeautyActivitySplash splash = Robolectric.buildActivity(BeautyActivitySplash.class).setup().get();
        reached(splash);

        BeautyActivityCustomAd customAd = next(splash, BeautyActivityCustomAd.class);
        // 2000_000_000L ns is 2 s, and the clock started before the splash was built, so this
        // shows the hand-off came no sooner than the splash's delay.
        assertTrue(System.nanoTime() - started >= 2000_000_000L);
        assertTrue(splash.isFinishing());
        reached(customAd);

        // Takes the most recently shown dialog as the house ad, so any dialog shown later during
        // the ad screen's setup would be picked instead.
        Dialog houseAd = ShadowDialog.getLatestDialog();
        assertTrue(houseAd.isShowing());
        houseAd.findViewById(R.id.BtnClose).performClick();
        BeautyMainActivity main = next(customAd, BeautyMainActivity.class);
        assertTrue(customAd.isFinishing());
        reached(main);

        // The banner stand-in never fills, so the slot stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        // idle() runs every task posted to the main looper, including the banner load's answer,
        // and only after that must the banner container still have no children.
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void comingBackFromTheHouseAdsPlayGoesOnToTheHomeScreen() {
        ActivityController<BeautyActivityCustomAd> controller = Robolectric.buildActivity(BeautyActivityCustomAd.class).setup();
        BeautyActivityCustomAd customAd = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPlay).performClick();
        Intent portal = shadowOf(customAd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertFalse(customAd.isFinishing());

        // Replays leaving for the viewed link and coming back; the hand-off to the home screen is
        // expected on this return, and next() waits for it.
        controller.pause().stop().restart().resume();
        next(customAd, BeautyMainActivity.class);
        assertTrue(customAd.isFinishing());
    }
}
