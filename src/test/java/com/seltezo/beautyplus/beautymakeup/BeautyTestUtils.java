package com.seltezo.beautyplus.beautymakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.mlsdev.rximagepicker.HiddenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.BeautyStubServer;

/** Shared steps of the job tests: the stub server, the main looper, pictures, picks and screens. */
public final class BeautyTestUtils {

    private BeautyTestUtils() {
    }

    /** Starts the stub server once per JVM and points every service address at it. */
    public static String startStubServer() throws Exception {
        if (System.getProperty("beauty.server") == null) {
            System.setProperty("beauty.server", BeautyStubServer.start(0).base());
        }
        return System.getProperty("beauty.server");
    }

    /** Runs the main looper, letting time pass, until the condition holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes the picture as a PNG file and returns its file: uri. */
    public static Uri writePicture(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A picture of one colour with a centred square of another. */
    public static Bitmap picture(int width, int height, int background, int square) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                bitmap.setPixel(x, y, square);
            }
        }
        return bitmap;
    }

    /** Checks the picture's aspect (width:height) and that it has no transparent pixel, a rounding rim aside. */
    public static void assertOpaque(Bitmap bitmap, int width, int height) {
        assertEquals((float) width / height, (float) bitmap.getWidth() / bitmap.getHeight(), 0.02f);
        for (int y = 2; y < bitmap.getHeight() - 2; y++) {
            for (int x = 2; x < bitmap.getWidth() - 2; x++) {
                assertEquals("alpha at " + x + "," + y, 255, Color.alpha(bitmap.getPixel(x, y)));
            }
        }
    }

    /**
     * Waits for the next screen that activity starts, checks its class and runs it to resumed. The
     * permission screen that the home screen starts beside the others is passed over.
     */
    public static <T extends Activity> T next(Activity activity, Class<T> screen) {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !DexterActivity.class.getName().equals(started[0].getComponent().getClassName()));
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Answers the gallery pick that a picker button started with the picture at uri. */
    public static void pick(Activity activity, Uri uri) {
        HiddenActivity hidden = next(activity, HiddenActivity.class);
        Intent request = shadowOf(hidden).getNextStartedActivityForResult().intent;
        shadowOf(hidden).getNextStartedActivity();
        shadowOf(hidden).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Clicks the view that shows the text, searching from root. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view with text " + text, view);
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
