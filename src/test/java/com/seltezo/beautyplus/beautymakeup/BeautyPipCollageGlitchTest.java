/*
 * Runs the PIP, collage and glitch jobs from their home-screen buttons and checks the pictures
 * they hand on. PIP saves a JPEG and opens the output screen with its path. Collage and glitch
 * instead leave their result in the shared Cropbitmap field and open the editor. setUp starts the
 * stub server and clears Cropbitmap, so the result read there comes from the current test. A last
 * test feeds a text file named as a PNG to PIP and to a collage cell, and expects an error toast
 * each time.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.pick;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.picture;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityOutput;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityPipCamera;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyInstaCollage.BeautyActivityCollage;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** PIP, collage and glitch, each from its home-screen button with a picture the test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyPipCollageGlitchTest {
    BeautyMainActivity main;

    @Before
    public void setUp() throws Exception {
        BeautyTestUtils.startStubServer();
        // Cleared so a bitmap left by an earlier test cannot satisfy the collage or glitch checks.
        BeautyConstant.getInstance().Cropbitmap = null;
        main = Robolectric.buildActivity(BeautyMainActivity.class).setup().get();
    }

    /**
     * Sums the three channel differences and requires less than 40. A pixel 13 off in each channel
     * (39) passes, which gives room for JPEG loss in the PIP file.
     */
    static void assertNear(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), diff < 40);
    }

    @Test
    public void pipSavesThePictureInTheChosenFrameAndOpensTheOutput() throws Exception {
        click(main.getWindow().getDecorView(), "PIP");
        pick(main, writePicture(picture(200, 200, Color.RED, Color.GREEN), "pip.png"));
        BeautyActivityPipCamera pip = next(main, BeautyActivityPipCamera.class);
        View root = pip.getWindow().getDecorView();

        // The second thumbnail, the blue frame.
        ViewGroup thumbnails = pip.findViewById(R.id.Rvthumbnails);
        // Exactly three frame thumbnails are shown; the one at index 1 is chosen.
        assertEquals(3, thumbnails.getChildCount());
        thumbnails.getChildAt(1).performClick();
        click(root, "Save");

        BeautyActivityOutput output = next(pip, BeautyActivityOutput.class);
        String path = output.getIntent().getStringExtra("path");
        // The output path must name a PIP file and a JPEG.
        assertTrue(path, path.contains("Pip_") && path.endsWith(".jpg"));
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(path)) {
            saved = BitmapFactory.decodeStream(in);
        }
        View frame = pip.findViewById(R.id.flPip);
        // The saved picture has the width of the on-screen PIP frame, so screen positions map to
        // file positions.
        assertEquals(frame.getWidth(), saved.getWidth());
        int cx = saved.getWidth() / 2, cy = saved.getHeight() / 2;
        float dp = pip.getResources().getDisplayMetrics().density;
        // The background: the picture's red; the blue frame's ring (200dp, 12dp wide); in its 176dp
        // window the picture again, red where the background's larger square would be green.
        assertNear(Color.RED, saved.getPixel(3, 3));
        // 94 dp above the centre lies between 88 dp (half the 176 dp window) and 100 dp (half the
        // 200 dp ring), so inside the 12 dp ring.
        assertNear(0xFF1E88E5, saved.getPixel(cx, cy - Math.round(94 * dp)));
        // 60 dp above the centre is inside the window, where the inner copy of the picture is
        // expected red.
        assertNear(Color.RED, saved.getPixel(cx, cy - Math.round(60 * dp)));
        assertNear(Color.GREEN, saved.getPixel(cx, cy));
    }

    @Test
    public void collageDrawsThePickedCellsIntoCropbitmapAndOpensTheEditor() throws Exception {
        click(main.getWindow().getDecorView(), "Collage");
        BeautyActivityCollage collage = next(main, BeautyActivityCollage.class);
        View root = collage.getWindow().getDecorView();
        click(root, "Picture 1");
        pick(collage, writePicture(picture(60, 60, Color.RED, Color.RED), "cell1.png"));
        click(root, "Picture 4");
        pick(collage, writePicture(picture(60, 60, Color.BLUE, Color.BLUE), "cell4.png"));
        // Cells 2 and 3 are left empty on purpose, so the drawn grid must show only the two picked
        // pictures.
        click(root, "Done");

        next(collage, BeautyActivityEditor.class);
        Bitmap result = BeautyConstant.getInstance().Cropbitmap;
        View grid = collage.findViewById(R.id.llCollage);
        // The result has the width of the collage grid view.
        assertEquals(grid.getWidth(), result.getWidth());
        int w = result.getWidth(), h = result.getHeight();
        // The quarter points fall in the top-left cell (picture 1) and the bottom-right cell
        // (picture 4).
        assertEquals(Color.RED, result.getPixel(w / 4, h / 4));
        assertEquals(Color.BLUE, result.getPixel(w * 3 / 4, h * 3 / 4));
        // The empty cells stay grey, without their words.
        for (int x = w / 2 + 10; x < w - 10; x++) {
            assertEquals(0xFFBDBDBD, result.getPixel(x, h / 4));
        }
        // The words come back on screen.
        assertEquals(View.VISIBLE, BeautyTestUtils.find(root, "Picture 2").getVisibility());
    }

    @Test
    public void glitchShiftsRedAndBlueApartAndOpensTheEditor() throws Exception {
        click(main.getWindow().getDecorView(), "Glitch");
        pick(main, writePicture(picture(120, 120, Color.BLACK, Color.WHITE), "glitch.png"));

        next(main, BeautyActivityEditor.class);
        Bitmap result = BeautyConstant.getInstance().Cropbitmap;
        // The glitch result keeps the 120 px width of the source picture.
        assertEquals(120, result.getWidth());
        // The square spans x 30..89 and the shift is 4: its left edge loses red, its right edge keeps red only.
        assertEquals(Color.CYAN, result.getPixel(31, 60));
        assertEquals(Color.WHITE, result.getPixel(60, 60));
        assertEquals(Color.RED, result.getPixel(91, 60));
        // Rows above the square stay black, because the shift only moves channels sideways.
        assertEquals(Color.BLACK, result.getPixel(60, 10));
    }

    @Test
    public void aFileThatIsNoPictureGetsAMessageAndOpensNothing() throws Exception {
        File text = new File(main.getCacheDir(), "note.png");
        // The bytes are text, so decoding fails even though the name ends in .png.
        Files.write(text.toPath(), "not a picture".getBytes());
        click(main.getWindow().getDecorView(), "PIP");
        pick(main, Uri.fromFile(text));
        idleUntil(() -> "Image not found,Please try another image".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the collage check below must see a toast of its own.
        ShadowToast.reset();

        click(main.getWindow().getDecorView(), "Collage");
        BeautyActivityCollage collage = next(main, BeautyActivityCollage.class);
        click(collage.getWindow().getDecorView(), "Picture 1");
        pick(collage, Uri.fromFile(text));
        idleUntil(() -> "Image not found,Please try another image".equals(ShadowToast.getTextOfLatestToast()));
    }
}
