/*
 * Runs three brush screens on a real picture with native graphics. open() clears the shared
 * Cropbitmap, taps a home-screen button and answers the gallery pick with a 200x200 picture whose
 * square spans 50 to 149 on both axes. It then waits for the screen and drags along y=100 from
 * x=40 to x=160. The eraser and colour-splash tests press Done and read Cropbitmap; the blur test
 * presses Save and reads the file. Checked pixels lie on the drag, at (100,100), (60,100) or
 * (45,100), or off it, at (100,70) or (20,100).
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.pick;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.picture;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityColorSplash;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEraser;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityOutput;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyCustomview.BeautyBrushView;
import com.seltezo.beautyplus.beautymakeup.BeautyTouchblur.BeautySLBlurActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Eraser, colour splash and touch blur: from the home button, a finger drag across the picture's middle, then Done/Save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyTouchJobsTest {

    /**
     * Background and square colours of the picked picture; results are compared with them exactly,
     * or through near() once saved to a file.
     */
    static final int BG = Color.rgb(200, 40, 40);
    static final int SQUARE = Color.rgb(30, 90, 200);

    /** Picks a 200x200 picture through the home button and drags from (40,100) to (160,100) in picture pixels. */
    static <T extends Activity> T open(String button, Class<T> screen) throws Exception {
        BeautyTestUtils.startStubServer();
        // Cropbitmap is shared through the BeautyConstant instance and read after Done, so it is
        // nulled first to stop an earlier test's bitmap from passing the checks.
        BeautyConstant.getInstance().Cropbitmap = null;
        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), button);
        pick(main, writePicture(picture(200, 200, BG, SQUARE), "touch.png"));
        T activity = next(main, screen);
        BeautyBrushView view = activity.findViewById(R.id.Imgbrush);
        // The image matrix places the picture only after layout, so the drag waits for a nonzero
        // width.
        idleUntil(() -> view.getWidth() > 0);
        float[] points = {40, 100, 100, 100, 160, 100};
        // mapPoints turns the picture pixels into view coordinates in place, so the touches land
        // on the intended pixels whatever the view's scale.
        view.getImageMatrix().mapPoints(points);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // i runs 0, 2, 4: the first point is DOWN, the last (i = 4 = length − 2) is UP and the
            // middle one is MOVE; event times are t, t+2 and t+4 ms.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, points[i], points[i + 1], 0));
        }
        return activity;
    }

    /**
     * True when red, green and blue each differ by at most 11; e.g. against SQUARE (30,90,200),
     * (41,85,205) passes and (42,90,200) fails.
     */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    @Test
    public void eraserClearsAlongTheDragAndHandsTheResultToTheEditor() throws Exception {
        BeautyActivityEraser eraser = open("Eraser", BeautyActivityEraser.class);
        click(eraser.getWindow().getDecorView(), "Done");
        next(eraser, BeautyActivityEditor.class);
        Bitmap result = BeautyConstant.getInstance().Cropbitmap;
        // Both points lie on the drag and must be fully transparent; the two checks below are off
        // it and keep their exact colours.
        assertEquals(0, Color.alpha(result.getPixel(100, 100)));
        assertEquals(0, Color.alpha(result.getPixel(60, 100)));
        assertEquals(SQUARE, result.getPixel(100, 70));
        assertEquals(BG, result.getPixel(20, 100));
    }

    @Test
    public void colourSplashIsGreyAndTheDragBringsTheColoursBack() throws Exception {
        BeautyActivityColorSplash splash = open("Color splash", BeautyActivityColorSplash.class);
        click(splash.getWindow().getDecorView(), "Done");
        next(splash, BeautyActivityEditor.class);
        Bitmap result = BeautyConstant.getInstance().Cropbitmap;
        assertEquals(SQUARE, result.getPixel(100, 100));
        assertEquals(BG, result.getPixel(45, 100));
        int grey = result.getPixel(100, 70);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertNotEquals(SQUARE, grey);
    }

    /** Stands in for the media provider, which the scanner connection calls with "scan_file". */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each call() is appended as method, a space, then arg; the list is thread-safe, cleared
         * by the blur test and polled at that test's end.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned.add(method + " " + arg);
            return new Bundle();
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void touchBlurShowsTheSharpPictureAlongTheDragAndSavesIt() throws Exception {
        // Registers MediaProvider under the "media" authority, so calls aimed at the media
        // provider reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaProvider.scanned.clear();
        BeautySLBlurActivity blur = open("Touch blur", BeautySLBlurActivity.class);
        // The brush view's bitmap is the sharp layer drawn over the blur; the drag reveals the
        // picture's own pixels along its path.
        Bitmap sharp = ((BeautyBrushView) blur.findViewById(R.id.Imgbrush)).getBitmap();
        assertEquals(SQUARE, sharp.getPixel(100, 100));
        // Off the drag the sharp layer stays transparent over the blur (which RenderScript leaves
        // unblurred under Robolectric, so the saved file is checked along the drag only).
        assertEquals(0, sharp.getPixel(100, 70));

        click(blur.getWindow().getDecorView(), "Save");
        BeautyActivityOutput output = next(blur, BeautyActivityOutput.class);
        File file = new File(output.getIntent().getStringExtra("path"));
        // The path comes from the output screen's "path" extra, and the file must sit directly in
        // DIRECTORY_PATH under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), BeautyConstant.DIRECTORY_PATH), file.getParentFile());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(file)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The decoded file is checked with near() rather than equality; (100,100) is in the square
        // and (45,100) on the background, both on the drag.
        assertTrue(near(SQUARE, saved.getPixel(100, 100)));
        assertTrue(near(BG, saved.getPixel(45, 100)));
        // The scan request may arrive after the output screen opens, so it is polled for; the
        // recorded entry is "scan_file ", followed by the absolute path.
        idleUntil(() -> MediaProvider.scanned.contains("scan_file " + file.getAbsolutePath()));
    }
}
