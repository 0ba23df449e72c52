/*
 * Checks the static wallpaper list: a first request fills it from the stub server with five
 * categories in order, a second call returns that same list without a request, and a failed
 * request reports an error through the callback. The server address is switched through the
 * beauty.server system property to a dead loopback port and restored in a finally block. Before
 * and after each test, the shared static list and callback are cleared so that no test sees
 * another's state.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The wallpaper list rules: its five categories, the cached list, and the error callback. */
@RunWith(RobolectricTestRunner.class)
public class BeautyListRulesTest {
    /**
     * Port 1 on loopback, the server address the requests in this test are expected to fail
     * against.
     */
    static final String DEAD = "http://127.0.0.1:1";

    @Before
    @After
    public void clear() {
        BeautyConstant.wallpaperlist.clear();
        BeautyConstant.myCallback = null;
    }

    @Test
    public void keepsFiveCategoriesAndThenUsesTheCachedList() throws Exception {
        String server = BeautyTestUtils.startStubServer();
        // A one-slot box that stays null until the callback runs, so the wait below can tell "not
        // yet called" from a false result.
        Boolean[] error = new Boolean[1];
        ArrayList<Beautywallpaper> list = BeautyConstant.geWallpapers(e -> error[0] = e);
        idleUntil(() -> error[0] != null);
        assertFalse(error[0]);
        List<String> categories = new ArrayList<>();
        for (Beautywallpaper w : list) {
            categories.add(w.getCategory());
        }
        // The stub server's categories come back exactly in this order and with no extras.
        assertEquals(List.of("Boat", "Forest", "Nature", "Road", "Wall"), categories);

        // A request now would fail and call back: the filled list makes none.
        System.setProperty("beauty.server", DEAD);
        try {
            boolean[] called = {false};
            // With the list already filled, the same object comes back, even though the server is
            // now unreachable.
            assertSame(list, BeautyConstant.geWallpapers(e -> called[0] = true));
            // Waits 500 ms of wall time so a late callback from a stray request would have been
            // seen.
            long end = System.currentTimeMillis() + 500;
            idleUntil(() -> System.currentTimeMillis() > end);
            assertFalse(called[0]);
        } finally {
            System.setProperty("beauty.server", server);
        }
    }

    @Test
    public void aFailedRequestCallsBackWithError() throws Exception {
        String server = BeautyTestUtils.startStubServer();
        // Set before the call, so the very first request goes to the dead address.
        System.setProperty("beauty.server", DEAD);
        Boolean[] error = new Boolean[1];
        try {
            BeautyConstant.geWallpapers(e -> error[0] = e);
            idleUntil(() -> error[0] != null);
        } finally {
            System.setProperty("beauty.server", server);
        }
        assertTrue(error[0]);
        // A failed request leaves the shared list empty.
        assertTrue(BeautyConstant.wallpaperlist.isEmpty());
    }
}
