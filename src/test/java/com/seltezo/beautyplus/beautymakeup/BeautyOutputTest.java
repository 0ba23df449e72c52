/*
 * Covers two screens. My folder lists saved pictures from the app folder and the touch-blur
 * folder, newest first, and opening one shows it on the output screen. The output screen shares
 * the saved file either through the system chooser or to one named app. The save helper writes a
 * single-colour 60×40 picture through the app's own file utility, so the files have the app's real
 * names and locations. Sharing checks that a content URI with a read grant opens to the saved
 * bytes. The main looper is idled between share clicks because they are debounced.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityOutput;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMyFileActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** My folder (saved pictures, newest first) and the output screen's sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyOutputTest {

    /**
     * Returns the file that saveImage wrote in dir, with the prefix in its name, from a 60×40
     * picture of one colour.
     */
    static File save(String prefix, int colour, File dir) {
        return BeautyFileUtils.saveImage(RuntimeEnvironment.getApplication(), picture(60, 40, colour, colour), dir, prefix);
    }

    @Test
    public void myFolderListsNewestFirstAndOpensOne() throws Exception {
        File dir = BeautyFileUtils.appFolder(RuntimeEnvironment.getApplication());
        File blurFolder = BeautyFileUtils.blurFolder();
        // Both folders are emptied first, so the list holds only this test's pictures.
        for (File folder : new File[]{dir, blurFolder}) {
            for (File old : folder.exists() ? folder.listFiles() : new File[0]) {
                old.delete();
            }
        }
        // Name order is the reverse of age order; the text file is no picture. The newest is a
        // touch-blur picture, which is saved in its own folder.
        File first = save("first", Color.RED, dir);
        File second = save("second", Color.GREEN, dir);
        File blur = save("blur", Color.BLUE, blurFolder);
        // The ages are blue (now), then green (30 s old), then red (60 s old), so the newest-first
        // order differs from name order.
        first.setLastModified(System.currentTimeMillis() - 60000);
        second.setLastModified(System.currentTimeMillis() - 30000);
        new File(dir, "notes.txt").createNewFile();

        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "My folder");
        BeautyMyFileActivity folder = next(main, BeautyMyFileActivity.class);
        RecyclerView grid = folder.findViewById(R.id.rvMyFile);
        // Three items: the text file is left out, and the blur folder's picture is listed together
        // with the app folder's.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        BeautyActivityOutput output = next(folder, BeautyActivityOutput.class);
        assertEquals(blur.getName(), ((TextView) output.findViewById(R.id.TvTitle)).getText().toString());
        ImageView shown = output.findViewById(R.id.Imgoutput);
        idleUntil(() -> shown.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The shown bitmap's centre is mostly blue, which proves the newest file opened, not
        // merely one with the right title.
        assertTrue(Color.blue(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) > 200);
        output.findViewById(R.id.Imgback).performClick();
        // The back button finishes the output screen.
        assertTrue(output.isFinishing());
    }

    @Test
    public void sharesThroughTheChooserOrToOneApp() throws Exception {
        File file = save("share", Color.GREEN, BeautyFileUtils.appFolder(RuntimeEnvironment.getApplication()));
        BeautyActivityOutput output = Robolectric.buildActivity(BeautyActivityOutput.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautyActivityOutput.class)
                        .putExtra("path", file.getAbsolutePath())).setup().get();
        View root = output.getWindow().getDecorView();

        click(root, "Share");
        Intent chooser = shadowOf(output).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent, which carries the type, the stream and the
        // grant.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // A content: uri that the receiver may read, and that opens to the saved file's bytes.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = output.getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver must give back exactly the file's bytes.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }

        // The clicks are debounced (one static flag) until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        click(root, "WhatsApp");
        Intent whatsapp = shadowOf(output).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        // The app-specific button targets a fixed package and reuses the same content URI.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // No app answers the intent now, as when Instagram is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(Looper.getMainLooper()).idle();
        click(root, "Instagram");
        assertNull(shadowOf(output).getNextStartedActivity());
        // Nothing is started, and a toast reports the missing app instead.
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
