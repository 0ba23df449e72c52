/*
 * Opens the sticker picker against the stub server and waits for its category tabs and first grid
 * to load. It then taps a sticker and checks that the picker finishes with RESULT_OK and that
 * sticker's URL in its result.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityStickerCategory;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sticker picker: tabs from the sticker list service; a tapped sticker is returned. */
@RunWith(RobolectricTestRunner.class)
public class BeautyStickerPickerTest {

    @Test
    public void returnsTheTappedSticker() throws Exception {
        String server = BeautyTestUtils.startStubServer();
        // stickerlist is static and outlives a test, so it is emptied first; the two tabs checked
        // below must then come from this run's load.
        BeautyConstant.stickerlist.clear();
        BeautyActivityStickerCategory picker = Robolectric.buildActivity(BeautyActivityStickerCategory.class).setup().get();

        final TabLayout tabs = picker.findViewById(R.id.tabs);
        idleUntil(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Love", tabs.getTabAt(0).getText());
        assertEquals("Party", tabs.getTabAt(1).getText());

        // The pager's first child is taken as the Love tab's grid; the cast fails if that child is
        // not a RecyclerView.
        final RecyclerView grid = (RecyclerView) ((ViewPager) picker.findViewById(R.id.viewpager)).getChildAt(0);
        idleUntil(() -> grid.getChildCount() == 2);
        // Child 1 is Love's second sticker, hence love2.png in the expected URL, which is built
        // from the base address the server returned.
        grid.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(server + "/files/stickers/Love/love2.png",
                shadowOf(picker).getResultIntent().getStringExtra("stickerurl"));
    }
}
