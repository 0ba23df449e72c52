/*
 * Robolectric tests of the drip editor against the stub server, on a 200x300 picture with a plain
 * background and a square subject. Checks read single pixels: one inside the subject, one in the
 * drip band under it, and one in the background corner. The first test drives the Color, Drip and
 * Background tabs through tap() and checks the canvas Done hands on. The second sends the mask
 * request to an unreachable address and expects a Try dialog that closes the screen. The third
 * checks that leaving asks first, from the back button and from onBackPressed.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.assertOpaque;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.pick;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.picture;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.startStubServer;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyDripPhotoEditorActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The drip job: home screen, pick, segmentation mask, painted drip; colours, styles, backgrounds; Done; failure; discard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyDripTest {

    /**
     * These are the picked picture's two colours and the drip's colour before any swatch is
     * tapped.
     */
    static final int PLAIN = 0xFF90CAF9, SUBJECT = 0xFF2E7D32, WHITE = 0xFFFFFFFF;
    // 200x300 picture: the subject is the square 50..149 x 75..224; the drip band covers rows 210..239.
    static final int SUBJECT_X = 100, SUBJECT_Y = 150, BAND_Y = 215;

    /**
     * The picture is picked from the home screen's Drip entry, so the screen starts the way a user
     * reaches it.
     */
    static BeautyDripPhotoEditorActivity open() throws Exception {
        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "Drip");
        pick(main, writePicture(picture(200, 300, PLAIN, SUBJECT), "drip.png"));
        return next(main, BeautyDripPhotoEditorActivity.class);
    }

    /** The picture the fragment's image view shows. */
    static Bitmap shown(Activity drip) {
        ImageView img = drip.findViewById(R.id.img);
        // This returns null while the image view isn't in the layout, so waits can call it before
        // the result appears.
        return img == null ? null : ((BitmapDrawable) img.getDrawable()).getBitmap();
    }

    /** Opens a tab and taps an entry of its list. */
    static RecyclerView tap(Activity drip, String tab, int list, int position) {
        click(drip.getWindow().getDecorView(), tab);
        RecyclerView rv = drip.findViewById(list);
        // A tab's list may bind its entries after the click, so this waits for the view holder
        // first.
        idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return rv;
    }

    @Test
    public void dripsThePickedPictureAndRepaintsOnColourStyleAndBackground() throws Exception {
        startStubServer();
        BeautyDripPhotoEditorActivity drip = open();
        // A white pixel in the band shows the mask arrived and the drip was painted.
        idleUntil(() -> shown(drip) != null && shown(drip).getPixel(SUBJECT_X, BAND_Y) == WHITE);
        Bitmap result = shown(drip);
        assertEquals(SUBJECT, result.getPixel(SUBJECT_X, SUBJECT_Y));
        // 0 is fully transparent black.
        assertEquals(0, result.getPixel(5, 5)); // the plain background is cut away

        RecyclerView colours = tap(drip, "Color", R.id.rvColorLayout, 2);
        // Colour entry 2 repaints only the drip; the subject keeps its colour.
        assertEquals(0xFFEC5252, shown(drip).getPixel(SUBJECT_X, BAND_Y));
        assertEquals(SUBJECT, shown(drip).getPixel(SUBJECT_X, SUBJECT_Y));
        // Selection changes go through adapter updates, so the swatch backgrounds are read only
        // once none are pending.
        idleUntil(() -> !colours.hasPendingAdapterUpdates()); // the swatches show the new selection
        assertEquals(0xFF6A1B9A, ((ColorDrawable) colours.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
        // Swatch 2 has a background set and swatch 1 has 0, so only the tapped entry carries the
        // selection.
        assertEquals(0, ((ColorDrawable) colours.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());

        Bitmap before = shown(drip);
        tap(drip, "Drip", R.id.rvDripLayout, 1);
        // A new drip style changes the bitmap but keeps the chosen colour in the band.
        assertFalse(before.sameAs(shown(drip)));
        assertEquals(0xFFEC5252, shown(drip).getPixel(SUBJECT_X, BAND_Y));

        tap(drip, "Background", R.id.rvBackgroundLayout, 1);
        Bitmap background = ((BitmapDrawable) ((ImageView) drip.findViewById(R.id.ivDripBackground)).getDrawable()).getBitmap();
        // Background entry 1 is checked against a pixel of the asset background/effect/a.webp.
        assertEquals(BeautyUtils.getBitmapFromAsset(drip, "background/effect/a.webp").getPixel(0, 0), background.getPixel(5, 5));
        // The drip turns white again once a background is chosen.
        assertEquals(WHITE, shown(drip).getPixel(SUBJECT_X, BAND_Y)); // a background resets the drip to white

        // Done hands the editor the canvas, which fits the 2:3 picture: no transparent bands.
        drip.findViewById(R.id.ivDone).performClick();
        // Cropbitmap is captured before next() so the check sees exactly what Done set.
        Bitmap handed = BeautyConstant.getInstance().Cropbitmap;
        next(drip, BeautyActivityEditor.class);
        assertOpaque(handed, 2, 3);
    }

    @Test
    public void serviceDownOffersTryAgainWhichClosesTheScreen() throws Exception {
        String server = startStubServer();
        // The property is set before open(), so the mask request itself fails.
        System.setProperty("beauty.server", "http://127.0.0.1:1");
        BeautyDripPhotoEditorActivity drip;
        try {
            drip = open();
            // The wait looks for a dialog with a tvTry view, so no other dialog can end it.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTry) != null);
        } finally {
            System.setProperty("beauty.server", server);
        }
        // The corner keeps the plain colour, so nothing was cut away.
        assertEquals(PLAIN, shown(drip).getPixel(5, 5)); // no mask: the picture as picked
        // The progress layout is hidden again after the failure.
        assertEquals(android.view.View.GONE, drip.findViewById(R.id.rlProgress).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTry).performClick();
        // Tapping Try finishes the activity.
        assertTrue(drip.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        // The screen is built directly, so Cropbitmap is set first, and the test never waits for a
        // mask.
        BeautyConstant.getInstance().Cropbitmap = picture(200, 300, PLAIN, SUBJECT);
        BeautyDripPhotoEditorActivity drip = Robolectric.buildActivity(BeautyDripPhotoEditorActivity.class).setup().get();

        drip.findViewById(R.id.ivBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to discard?", ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        dialog.findViewById(R.id.no).performClick();
        // No closes the dialog and leaves the screen open.
        assertFalse(dialog.isShowing());
        assertFalse(drip.isFinishing());

        drip.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // onBackPressed shows a new dialog instead of reusing the dismissed one.
        assertNotEquals(dialog, again);
        again.findViewById(R.id.yes).performClick();
        // Yes finishes the screen.
        assertTrue(drip.isFinishing());
    }
}
