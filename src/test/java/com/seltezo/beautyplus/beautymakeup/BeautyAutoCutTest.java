/*
 * Robolectric tests of the auto-cut flow. A MediaScannerConnection shadow makes scans complete.
 * pickFromGallery stores a PNG in Robolectric's media store and answers the app's pick intent with
 * its uri. The main test follows one picture from the home screen through the cut-out, the
 * wallpaper list, uCrop and the background editor, adds a second cut-out, and checks pixels of the
 * saved canvas. The other two tests cover an unreachable service, a plain-text answer and a
 * wallpaper that can't be fetched, and each expects a "Please try again" toast and no further
 * screen.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.assertOpaque;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityBackgroundEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityListofBackground;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

/** Auto cut from the home screen: cut-out, wallpaper list, crop, background editor, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BeautyAutoCutTest.CompletingScanner.class)
public class BeautyAutoCutTest {

    /** Like a device's scanner, reports each file back (Robolectric's only records the paths). */
    @Implements(MediaScannerConnection.class)
    public static class CompletingScanner {
        /**
         * This replaces the static scanFile so the callback gets a file uri for each path at once,
         * on the calling thread.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    /** Puts the picture in Robolectric's media store and answers the ACTION_PICK with its uri. */
    static void pickFromGallery(Activity activity, Bitmap picture, String name) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The media store row only names the file, so the picture's bytes are written to the path
        // BeautyMainActivity.getPath reports, letting the app read them back through the uri.
        File file = new File(BeautyMainActivity.getPath(activity, uri));
        // Parent folders may not exist yet in the test file system, so they are created first.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent started;
        // Other started activities are skipped until one matches the pick intent; filterEquals
        // compares action and data but ignores extras.
        do {
            started = shadowOf(activity).getNextStartedActivity();
            // If no started activity is left, the test fails here instead of looping.
            assertNotNull("no gallery pick", started);
        } while (!pick.filterEquals(started));
        // The pick intent is passed back as the request, so the activity's result handler receives
        // RESULT_OK and the uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static BeautyMainActivity pickOnAutoCut(String name) throws Exception {
        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "Auto cut");
        // The picture is white and black; the checks that follow expect the white part cut away
        // and the black centre kept.
        pickFromGallery(main, picture(40, 40, Color.WHITE, Color.BLACK), name);
        return main;
    }

    @Test
    public void cutsOutThePictureAndPutsItOnAWallpaper() throws Exception {
        BeautyTestUtils.startStubServer();
        // wallpaperlist is static, so clearing it keeps rows from earlier tests off the list
        // screen.
        BeautyConstant.wallpaperlist.clear();
        BeautyMainActivity main = pickOnAutoCut("person.png");

        BeautyActivityListofBackground list = next(main, BeautyActivityListofBackground.class);
        Bitmap cut = BeautyConstant.getInstance().Cropbitmap;
        // A transparent corner and a black centre show that the white background was removed.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        assertEquals(Color.BLACK, cut.getPixel(20, 20));

        // Rows: Boat, Forest, Nature, Road, Wall (other categories are dropped). Take a Forest one.
        final RecyclerView rows = list.findViewById(R.id.Rvcategory);
        // This waits until the second row and its inner list have laid out before tapping a cell.
        idleUntil(() -> rows.getChildCount() > 1
                && ((RecyclerView) rows.getChildAt(1).findViewById(R.id.Rvimg)).getChildCount() > 0);
        assertEquals(5, rows.getAdapter().getItemCount());
        ((RecyclerView) rows.getChildAt(1).findViewById(R.id.Rvimg)).getChildAt(0)
                .findViewById(R.id.imgShape).performClick();

        // Tapping a wallpaper opens uCrop. Its Crop action sets a result, which is handed back to
        // the list screen by hand.
        UCropActivity crop = next(list, UCropActivity.class);
        click(crop.getWindow().getDecorView(), "Crop");
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(list).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        BeautyActivityBackgroundEditor editor = next(list, BeautyActivityBackgroundEditor.class);

        // A tab per wallpaper category; the first cell of Boat (a red picture) replaces the background.
        TabLayout tabs = editor.findViewById(R.id.tabs);
        // There are five tabs, the same count as the rows of the list.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Boat", tabs.getTabAt(0).getText());
        final ImageView background = editor.findViewById(R.id.img);
        final View rlscreen = editor.findViewById(R.id.Rlscreen);
        // Robolectric draws no frames by itself: once the wallpaper has loaded (Glide, on its own
        // threads), a layout pass stands in for the device's next frame, which sizes Rlscreen to
        // the picture.
        idleUntil(() -> background.getDrawable() != null);
        rlscreen.requestLayout();
        // A positive width shows that the layout pass has sized Rlscreen.
        idleUntil(() -> rlscreen.getLayoutParams().width > 0);
        // The cropped wallpaper's drawable is kept so the next wait can tell when the tapped
        // cell's picture replaces it.
        final Drawable cropped = background.getDrawable();
        // The pager's first child is taken as the grid of the first tab, Boat.
        final RecyclerView grid = (RecyclerView) ((ViewPager) editor.findViewById(R.id.viewpager)).getChildAt(0);
        idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        idleUntil(() -> background.getDrawable() != null && background.getDrawable() != cropped);
        // Nor does it run the cross-fade: one drawing starts it, then its time passes.
        background.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // One second of main-looper time lets the fade finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The + button cuts out a second picture (a blue square) and adds it on top.
        editor.findViewById(R.id.imgplus).performClick();
        // This picture is 20x20, so Cropbitmap's width shows when the second cut-out has arrived.
        pickFromGallery(editor, picture(20, 20, Color.WHITE, Color.BLUE), "second.png");
        // A width of 20 together with a transparent corner means the cut has finished, not just
        // the pick.
        idleUntil(() -> BeautyConstant.getInstance().Cropbitmap.getWidth() == 20
                && Color.alpha(BeautyConstant.getInstance().Cropbitmap.getPixel(0, 0)) == 0);

        click(editor.getWindow().getDecorView(), "Done");
        next(editor, BeautyActivityEditor.class);
        Bitmap saved = BeautyConstant.getInstance().Cropbitmap;
        // The saved canvas is twice the on-screen width of Rlscreen.
        assertEquals(rlscreen.getWidth() * 2, saved.getWidth());
        assertOpaque(saved, 1, 1); // the canvas fits the square wallpaper: no transparent bands
        int cx = saved.getWidth() / 2, cy = saved.getHeight() / 2;
        // The cut-outs sit in the middle, the second on top; round them, where the pictures were
        // white, the wallpaper shows.
        assertEquals(Color.BLUE, saved.getPixel(cx, cy));
        // Moving diagonally out from the centre, the checks pass from the blue square to the first
        // cut-out's black and then to the wallpaper beyond both.
        assertEquals(Color.BLACK, saved.getPixel(cx + 14, cy + 14));
        assertEquals(0xFFE64545, saved.getPixel(cx + 30, cy + 30));
    }

    @Test
    public void serviceDownOrAnswerThatIsNoPictureAsksToTryAgain() throws Exception {
        String server = BeautyTestUtils.startStubServer();
        // A second local server, on a free port, answers every path with status 200 and plain
        // text.
        HttpServer text = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        text.createContext("/", ex -> {
            byte[] body = "not a picture".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        text.start();
        // Two failure cases run in turn: port 1, where no connection is expected, and the text
        // server, whose answer is no picture.
        String[] services = {"http://127.0.0.1:1", "http://127.0.0.1:" + text.getAddress().getPort()};
        try {
            for (int i = 0; i < services.length; i++) {
                // The toast is reset so a toast from the previous case can't satisfy the wait.
                ShadowToast.reset();
                System.setProperty("beauty.server", services[i]);
                BeautyMainActivity main;
                try {
                    main = pickOnAutoCut("person" + i + ".png");
                    idleUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
                } finally {
                    // Restoring the address in finally keeps the next case and later tests on the
                    // stub even when a wait fails.
                    System.setProperty("beauty.server", server);
                }
                // Three seconds of looper time let any delayed navigation run before started
                // activities are checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Intent started;
                // This drains every started activity, and each must be DexterActivity, so the flow
                // never moved on to another screen.
                while ((started = shadowOf(main).getNextStartedActivity()) != null) {
                    assertEquals(DexterActivity.class.getName(), started.getComponent().getClassName());
                }
            }
        } finally {
            text.stop(0);
        }
    }

    @Test
    public void aWallpaperThatCanNotBeFetchedAsksToTryAgain() throws Exception {
        String server = BeautyTestUtils.startStubServer();
        // This one-category list has a single image url, missing.png under the stub's wallpaper
        // path.
        Beautywallpaper missing = new Beautywallpaper();
        missing.setCategory("Boat");
        missing.setIs_new("0");
        missing.setImages("[{\"url\":\"" + server + "/files/wallpapers/Boat/missing.png\"}]");
        BeautyConstant.wallpaperlist.clear();
        BeautyConstant.wallpaperlist.add(missing);
        try {
            BeautyActivityListofBackground list = Robolectric.buildActivity(BeautyActivityListofBackground.class).setup().get();
            final RecyclerView rows = list.findViewById(R.id.Rvcategory);
            // This waits until the first row and its inner list have laid out before tapping.
            idleUntil(() -> rows.getChildCount() > 0
                    && ((RecyclerView) rows.getChildAt(0).findViewById(R.id.Rvimg)).getChildCount() > 0);
            // The reset comes after setup, so only a toast caused by the tap counts.
            ShadowToast.reset();
            ((RecyclerView) rows.getChildAt(0).findViewById(R.id.Rvimg)).getChildAt(0)
                    .findViewById(R.id.imgShape).performClick();
            idleUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
            // Idling the main looper lets any pending start run; afterwards none may be recorded.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(list).getNextStartedActivity());
        } finally {
            // The hand-made list is cleared in finally so it can't reach other tests through the
            // static field.
            BeautyConstant.wallpaperlist.clear();
        }
    }
}
