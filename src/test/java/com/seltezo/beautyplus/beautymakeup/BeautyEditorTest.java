/*
 * Drives one full editor run from the home screen with a 200×200 picture the test writes, then
 * checks the saved file pixel by pixel. The order of steps matters. The 4:5 ratio is set before
 * anything is placed, and the text and sticker are dragged apart so that each layer can be sampled
 * on its own. The emoji and sticker pictures come from the stub server, and stubColour reads their
 * expected colour from the local stub files. The pixel helper renders the live screen view into a
 * bitmap so the test can poll until a picture has loaded; assertNear compares the saved output
 * with a per-channel tolerance.
 */
package com.seltezo.beautyplus.beautymakeup;

import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.click;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.find;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.idleUntil;
import static com.seltezo.beautyplus.beautymakeup.BeautyTestUtils.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityOutput;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityStickerCategory;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyMainActivity;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;

import org.json.JSONArray;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The editor job from the home screen: text, emoji, sticker, texture, frame, ratio, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyEditorTest {
    /**
     * BG is the grey fill of the picked picture. RED is asserted as the text shadow colour. BLUE
     * and YELLOW are the colours expected 3 and 9 pixels right of the text's left edge in the
     * saved file.
     */
    static final int BG = 0xFF303030, RED = 0xFFE53935, YELLOW = 0xFFFDD835, BLUE = 0xFF1E88E5;

    @Test
    public void editsAPictureAndSavesIt() throws Exception {
        String server = BeautyTestUtils.startStubServer();
        // Emptied so that the emoji list read for the first emoji URL is the one filled during
        // this run.
        BeautyConstant.emojilist.clear();
        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "Editor");
        BeautyTestUtils.pick(main, BeautyTestUtils.writePicture(BeautyTestUtils.picture(200, 200, BG, 0xFF800000), "editor.png"));
        BeautyActivityEditor editor = next(main, BeautyActivityEditor.class);
        View root = editor.getWindow().getDecorView();
        View screen = editor.findViewById(R.id.Rlscreen);
        // The screen's layout width is set asynchronously, so the test waits for it before
        // changing the ratio.
        idleUntil(() -> screen.getLayoutParams().width > 0);

        // Ratio first: the stickers are placed in the reshaped screen.
        click(root, "4:5");
        // Tolerates 5 px of rounding: for example, a 400×500 screen gives 2000 − 2000 = 0, and
        // 401×500 gives 5.
        idleUntil(() -> Math.abs(screen.getWidth() * 5 - screen.getHeight() * 4) <= 5);

        click(root, "Text");
        idleUntil(() -> editor.findViewById(R.id.edttext) != null);
        TextView text = editor.findViewById(R.id.txttext);
        ((EditText) editor.findViewById(R.id.edttext)).setText("Hello");
        assertEquals("Hello", text.getText().toString());
        ((SeekBar) editor.findViewById(R.id.seekbartextsize)).setProgress(14);
        tab(editor, "Font");
        RecyclerView fonts = editor.findViewById(R.id.RvFontlist);
        idleUntil(() -> fonts.isShown() && fonts.getChildCount() > 1);
        // Once the list is up, the down arrow that closes the panels shows.
        View down = editor.findViewById(R.id.imgdown);
        idleUntil(down::isShown);
        fonts.getChildAt(1).performClick();
        // The tapped font row shows its own typeface, and the text view must now hold that very
        // object.
        assertSame(((TextView) fonts.getChildAt(1)).getTypeface(), text.getTypeface());
        style(editor, "Color", 1);
        style(editor, "Bg", 3);
        style(editor, "Border", 5);
        ((SeekBar) editor.findViewById(R.id.borderSeekbar)).setProgress(6);
        style(editor, "Shadow", 2);
        ((SeekBar) editor.findViewById(R.id.seekBarshadowcolor)).setProgress(35);
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(RED, text.getShadowColor());
        // The shadow offset is read back as 5 after the seekbar is set to 35.
        assertEquals(5f, text.getShadowDx(), 0);
        // Drag the text down, off the stickers.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Both events use time 0 and start at the view's origin, so the move is a 70 px drag
        // straight down.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 70, 0));

        click(root, "BeautyEmoji");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        // The first emoji category's images field is a JSON array; the URL of its first entry is
        // what the first grid cell should draw.
        String emoji = new JSONArray(BeautyConstant.emojilist.get(0).images).getJSONObject(0).getString("url");
        // The grid is the only content of the dialog's custom frame, so it is that frame's first
        // child.
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) popup.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        int cx = screen.getWidth() / 2, cy = screen.getHeight() / 2;
        // The emoji is expected at the screen centre; the loop re-renders the screen until the
        // stub picture's colour appears there.
        idleUntil(() -> pixel(screen, cx, cy) == stubColour(emoji));

        String sticker = server + "/files/stickers/Party/party1.png";
        click(root, "Sticker");
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Robolectric records a start-for-result in the plain started-activity queue as well;
        // taking it here means the next start read from that queue is a later one.
        shadowOf(editor).getNextStartedActivity();
        assertEquals(BeautyActivityStickerCategory.class.getName(), request.getComponent().getClassName());
        // Hands the category screen's answer back as if the user had picked the stub sticker.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("stickerurl", sticker));
        idleUntil(() -> pixel(screen, cx, cy) == stubColour(sticker));
        // Drag the sticker right, off the emoji.
        View stickers = editor.findViewById(R.id.stickerview);
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0));
        // A 40 px drag to the right, so the saved file shows the emoji at the centre and the
        // sticker at cx + 40.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx + 40, cy, 0));

        click(root, "Blender");
        firstItem(editor);
        ((SeekBar) editor.findViewById(R.id.Flpanel).findViewById(R.id.seekBaralpha)).setProgress(128);
        click(root, "Frame");
        firstItem(editor);

        // The text's drawn left edge and vertical middle, including the translation the earlier
        // drag added; these are read before the editor is left.
        int textX = (int) (text.getLeft() + text.getTranslationX()), textY = (int) (text.getTop() + text.getTranslationY() + text.getHeight() / 2);
        click(root, "Save");
        BeautyActivityOutput output = next(editor, BeautyActivityOutput.class);
        Bitmap saved = decode(output.getIntent().getStringExtra("path"));
        assertEquals(screen.getWidth(), saved.getWidth());
        // A 4:5 picture has a width/height of 0.8, and 0.02 allows for pixel rounding.
        assertEquals(0.8f, saved.getWidth() / (float) saved.getHeight(), 0.02f);
        assertNear(RED, saved.getPixel(2, cy));
        // The expected blend weight: 110/255 × 128/255 ≈ 0.2165. Mixing the 0x30 grey toward
        // 0xFF,0xC1,0x07 gives red 48 + 207 × 0.2165 ≈ 92, green 48 + 145 × 0.2165 ≈ 79 and blue
        // 48 − 41 × 0.2165 ≈ 39.
        float a = 0x6E / 255f * 128 / 255f;
        assertNear(Color.rgb((int) (0x30 + (0xFF - 0x30) * a), (int) (0x30 + (0xC1 - 0x30) * a), (int) (0x30 + (0x07 - 0x30) * a)),
                saved.getPixel(saved.getWidth() / 8, cy));
        assertNear(stubColour(emoji), saved.getPixel(cx, cy));
        assertNear(stubColour(sticker), saved.getPixel(cx + 40, cy));
        assertNear(BLUE, saved.getPixel(textX + 3, textY));
        assertNear(YELLOW, saved.getPixel(textX + 9, textY));
    }

    /** Opens a text tab (its word) and taps a colour of the row. */
    static void style(Activity editor, String word, int colour) {
        tab(editor, word);
        RecyclerView row = editor.findViewById(R.id.Rvcolorlist);
        idleUntil(() -> row.isShown() && row.getChildCount() > colour);
        row.getChildAt(colour).performClick();
    }

    /**
     * Clicks the parent of the view showing the word in the panel, not the label itself.
     */
    static void tab(Activity editor, String word) {
        ((View) find(editor.findViewById(R.id.Flpanel), word).getParent()).performClick();
    }

    /**
     * Runs pending main-looper work first, then waits for the panel's list to exist and fill
     * before tapping its first item.
     */
    static void firstItem(Activity editor) {
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> editor.findViewById(R.id.Flpanel).findViewById(R.id.rvCropList) != null
                && ((RecyclerView) editor.findViewById(R.id.Flpanel).findViewById(R.id.rvCropList)).getChildCount() > 0);
        ((RecyclerView) editor.findViewById(R.id.Flpanel).findViewById(R.id.rvCropList)).getChildAt(0).performClick();
    }

    /**
     * Draws the view and its children into a fresh bitmap of the view's current size, so x and y
     * must lie inside that size.
     */
    static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** The colour of a stub server picture (one colour each). */
    static int stubColour(String url) {
        // Maps a served URL to its local stub file by the part after "/files/" (7 characters). For
        // example, …/files/stickers/Party/party1.png becomes stubs/data/stickers/Party/party1.png.
        // Pixel (0, 0) is enough because each stub picture is one colour.
        return decode("stubs/data/" + url.substring(url.indexOf("/files/") + 7)).getPixel(0, 0);
    }

    static Bitmap decode(String path) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            // Any read or decode exception fails the test as an assertion rather than an error.
            throw new AssertionError(e);
        }
    }

    /**
     * Ignores alpha, and each of red, green and blue must differ by less than 16: expected 0x5C
     * passes against 0x6B (15) and fails against 0x6C (16).
     */
    static void assertNear(int expected, int actual) {
        assertTrue(String.format("expected %08X, got %08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 16 && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }
}
