/*
 * Robolectric tests of the artistic filter screen against the stub server from BeautyTestUtils.
 * The picked picture has a background colour with SQUARE at its centre. The test reads two pixels,
 * the centre and (2, 2), and compares them with what filtered() predicts for the selected type.
 * The first test filters, restores with entry 0, filters again and checks what Done hands the
 * editor. The second sends the filter call to an unreachable address and expects a toast, with the
 * picture left as it was.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.picture;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityArtifact;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The artistic filter: the stub filter service's result shown, entry 0 restoring, Done, and the service down. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyArtifactTest {
    /**
     * These are the two colours of the picked picture: BG for the surround and SQUARE for the
     * middle.
     */
    static final int BG = 0xFF2040C0, SQUARE = 0xFFE0A010;

    /** What the stub computes for the type: invert, swap red and blue, or grey. */
    static int filtered(String type, int c) {
        int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
        // Math.abs after % keeps the index in 0..2 even for negative hash codes: a hash of -7
        // gives -1, then 1, which is the red-blue swap.
        switch (Math.abs(type.hashCode() % 3)) {
            case 0: return 0xFF000000 | (~c & 0xFFFFFF);
            case 1: return 0xFF000000 | (b << 16) | (g << 8) | r;
            // The weighted average of 30, 59 and 11 parts of red, green and blue is copied into
            // all three channels by multiplying by 0x010101, so 100 becomes 0x646464.
            default: return 0xFF000000 | ((r * 30 + g * 59 + b * 11) / 100) * 0x010101;
        }
    }

    static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static Bitmap shown(BeautyActivityArtifact artifact) {
        return ((BitmapDrawable) artifact.<android.widget.ImageView>findViewById(R.id.img).getDrawable()).getBitmap();
    }

    static void tap(BeautyActivityArtifact artifact, int position) {
        RecyclerView list = artifact.findViewById(R.id.rvFilterList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the entry and waits for the stub's result for its type. */
    static void filter(BeautyActivityArtifact artifact, int position) {
        tap(artifact, position);
        // This waits until the centre leaves SQUARE, so the test relies on each filter changing
        // that colour, and all three cases of filtered() do.
        idleUntil(() -> centre(shown(artifact)) != SQUARE);
        // mSelectedPack gives the type string at that adapter position, and that type decides the
        // expected colours.
        String type = artifact.mSelectedPack.get(position);
        assertEquals(filtered(type, SQUARE), centre(shown(artifact)));
        // (2, 2) lies in the background, so this shows the whole picture was filtered, not just
        // the square.
        assertEquals(filtered(type, BG), shown(artifact).getPixel(2, 2));
    }

    @Test
    public void filtersRestoresAndOpensTheEditor() throws Exception {
        BeautyTestUtils.startStubServer();
        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class).setup().get();
        BeautyTestUtils.click(main.getWindow().getDecorView(), "Artistic filter");
        BeautyTestUtils.pick(main, BeautyTestUtils.writePicture(picture(120, 80, BG, SQUARE), "artifact.png"));
        BeautyActivityArtifact artifact = next(main, BeautyActivityArtifact.class);
        // Before any filter the screen shows the picked picture unchanged.
        assertEquals(SQUARE, centre(shown(artifact)));

        filter(artifact, 1);
        // Entry 0 brings back the original with no wait, so the check runs straight after the tap.
        tap(artifact, 0);
        assertEquals(SQUARE, centre(shown(artifact)));
        filter(artifact, 2);

        int width = shown(artifact).getWidth();
        artifact.findViewById(R.id.imgDone).performClick();
        next(artifact, BeautyActivityEditor.class);
        Bitmap crop = BeautyConstant.getInstance().Cropbitmap;
        // The editor gets a Cropbitmap twice the shown width whose centre still carries the last
        // filter's colour.
        assertEquals(width * 2, crop.getWidth());
        assertEquals(filtered(artifact.mSelectedPack.get(2), SQUARE), centre(crop));
    }

    @Test
    public void serverDownShowsTheToast() throws Exception {
        String server = BeautyTestUtils.startStubServer();
        Bitmap picture = picture(60, 40, BG, SQUARE);
        // The screen is built directly, so the shared uri and Cropbitmap are set by hand first.
        BeautyConstant.uri = BeautyTestUtils.writePicture(picture, "artifact-down.png");
        BeautyConstant.getInstance().Cropbitmap = picture;
        BeautyActivityArtifact artifact = Robolectric.buildActivity(BeautyActivityArtifact.class).setup().get();
        // The property is set after the activity starts, so only the filter request goes to port
        // 1, where the test expects no answer.
        System.setProperty("beauty.server", "http://127.0.0.1:1");
        try {
            tap(artifact, 1);
            idleUntil(() -> "Please Check Internet Connection !!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring the stub address in finally keeps later tests pointed at the stub even
            // when the wait fails.
            System.setProperty("beauty.server", server);
        }
        // A failed request leaves the shown picture unfiltered.
        assertEquals(SQUARE, centre(shown(artifact)));
    }
}
