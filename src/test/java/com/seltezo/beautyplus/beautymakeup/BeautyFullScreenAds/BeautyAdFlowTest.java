/*
 * Checks the ad manager's behaviour when no ad network fills, using Robolectric's paused main
 * looper to move time forward. Before each test the singleton is reset through reflection, so the
 * network alternation, the error cooldown and the scheduled tasks start from nothing. The tests
 * then cover four things. The shown ad alternates between two types behind a dialog that runs the
 * caller's callback after exactly 2000 ms. A load error makes showad call back at once, without a
 * dialog, for 15 s. A failed banner leaves a house row whose click opens a page only after the ad
 * delay. The house ad's play button always continues the caller's flow, even when nothing can open
 * the link.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFullScreenAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.BeautyBannerAd;
import com.seltezo.beautyplus.beautymakeup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The ad flow every job passes through, with ad networks that never fill. */
@RunWith(RobolectricTestRunner.class)
public class BeautyAdFlowTest {

    /**
     * A plain activity is enough as the host for dialogs, banner rows and started intents.
     */
    Activity activity;
    /**
     * Counts callback runs. JUnit makes a new instance per test, so it starts at 0 each time.
     */
    int calls;

    @Before
    public void freshAds() throws Exception {
        // The static singleton is cleared so getInstance builds a new manager with fresh state for
        // this test.
        Field instance = BeautyAppNextAD.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void idleFor(long millis) {
        // Moves the main looper's clock forward and runs every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showadAlternatesNetworksBehindATwoSecondLoader() {
        BeautyAppNextAD ads = BeautyAppNextAD.getInstance();
        for (int round = 1; round <= 2; round++) {
            ads.showad(activity, () -> calls++);
            // Appnext first, then Unity (which, never ready, falls back to the same loader).
            assertEquals(round % 2, ads.adtype);
            assertEquals("Showing Ads...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lbltitle)).getText().toString());
            idleFor(1900);
            // At 1900 ms the callback has not yet run for this round; 100 ms later, at 2000 ms, it
            // has, and the loader is gone.
            assertEquals(round - 1, calls);
            idleFor(100);
            assertEquals(round, calls);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void anAdErrorOpensAFifteenSecondCooldown() {
        BeautyAppNextAD ads = BeautyAppNextAD.getInstance();
        ads.loadintertialads(activity);
        // Runs the queued load so its failure is recorded; the clock at that moment is the start
        // of the cooldown.
        shadowOf(Looper.getMainLooper()).idle();
        long errorTime = SystemClock.uptimeMillis();
        // The load failed: during the cooldown the caller goes on at once, without the loader.
        ShadowDialog.reset();
        ads.showad(activity, () -> calls++);
        assertEquals(1, calls);
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(14900);
        ads.showad(activity, () -> calls++);
        assertEquals(2, calls);
        assertNull(ShadowDialog.getLatestDialog());
        // At 15 s ads are allowed again and a new load starts; the stand-in's failure opens the next cooldown.
        assertEquals(errorTime + 15000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        idleFor(100);
        assertEquals(errorTime + 30000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }

    @Test
    public void aFailedBannerLeavesTheHouseRowThatOpensThePortalAfterAnAd() {
        LinearLayout container = new LinearLayout(activity);
        BeautyAppNextAD.getInstance().addbanner(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).findViewById(R.id.callmyapp).performClick();
        // The click does not open the page at once; it appears only after 2000 ms, the same delay
        // the ad loader uses.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(2000);
        Intent portal = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play44.qureka.com", portal.getDataString());
        assertEquals("com.android.chrome", portal.getPackage());
    }

    @Test
    public void houseAdPlayGoesOnWhenThereIsNoLinkOrNoAppOpensIt() {
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded, which is how "no app opens it" is produced.
        shadowOf(activity.getApplication()).checkActivities(true);
        FullScreenWithOwnADS ads = FullScreenWithOwnADS.getInstance();
        // A banner without a link, one whose link no app opens, and the house page with no browser.
        for (String banner : new String[]{"{\"url\":\"\"}", "{\"url\":\"market://details?id=none\"}", null}) {
            // A null banner falls back to the house page. The two JSON banners give an empty link
            // and a link that nothing resolves.
            ads.showprogress(activity, banner == null ? null : new Gson().fromJson(banner, BeautyBannerAd.class), () -> calls++);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPlay).performClick();
        }
        // Every one of the three play clicks must still run the callback.
        assertEquals(3, calls);
    }
}
