/*
 * Runs the main picture editor. onCreate finds the stacked views and fills the horizontal tool
 * list from BeautyConstant.Editorlist. On first creation it also adds the image fragment and the
 * ratio fragment (task "1"). Taps in any BeautyCropAdapter list come back through oncropitem,
 * which resizes Rlscreen, swaps the texture or frame image, or opens a panel fragment in Flpanel.
 * Panel fragments call the public setters to style txttext, whose background is the shared textbg
 * drawable. Stickers come from the emoji popup or from the sticker category screen's result, and
 * both paths end in addsticker.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyCropAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyFragment.BeautyFragmentCrop;
import com.seltezo.beautyplus.beautymakeup.BeautyFragment.BeautyFragmentImage;
import com.seltezo.beautyplus.beautymakeup.BeautyFragment.BeautyFragmentTextEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Beautywallpaper;
import com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop.Beautycropmodel;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyConstant;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyFileUtils;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyMultiTouchListener;
import com.seltezo.beautyplus.beautymakeup.BeautyUtils.BeautyShareUtils;
import com.seltezo.beautyplus.beautymakeup.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;

/**
 * The editor most jobs end in: the picture (BeautyConstant.Cropbitmap) with a texture, a frame,
 * stickers and a movable text over it, the tool list, the ratio list and a panel for the tool's
 * fragment. Save draws Rlscreen into a JPEG and opens the output screen.
 */
public class BeautyActivityEditor extends AppCompatActivity {
    /**
     * Request code for the sticker category screen, matched in onActivityResult.
     */
    private static final int STICKER = 10;
    /**
     * One gravity per alignment step; align indexes this array.
     */
    private static final int[] ALIGN = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
    /**
     * Last colour passed to updateResultData.
     */
    public int color;
    /**
     * Names the text part that seekbarcolor recolours; while it is empty it matches no branch in
     * updateResultData, so the colour is stored but nothing changes.
     */
    public String TAG = "";
    /**
     * Shadow offsets in px, read only by the next T_shadowcolor call; changing them alone does not
     * redraw the shadow.
     */
    public int shadowX;
    public int shadowY;
    View Rlscreen, Flmain;
    ImageView imgtexture, imgframe;
    StickerView stickerView;
    TextView txttext;
    // Text background: colour, border colour and width
    GradientDrawable textbg = new GradientDrawable();
    /**
     * bordercolor and borderwidth are both kept because setStroke needs both whenever either one
     * changes; align starts at 1, which is centre.
     */
    int bgcolor, bordercolor, borderwidth, align = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        Rlscreen = findViewById(R.id.Rlscreen);
        Flmain = findViewById(R.id.Flmain);
        imgtexture = findViewById(R.id.imgtexture);
        imgframe = findViewById(R.id.imgframe);
        stickerView = findViewById(R.id.stickerview);
        txttext = findViewById(R.id.txttext);
        // txttext draws textbg, so later setColor and setStroke calls on textbg show on the text
        // without setting the background again.
        txttext.setBackground(textbg);
        txttext.setOnTouchListener(new BeautyMultiTouchListener(true));
        // Runs before Editorlist is handed to the tool adapter.
        BeautyConstant.setcroplist();
        RecyclerView rvtools = findViewById(R.id.Rvtools);
        rvtools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Type 0, so taps in this list reach oncropitem as tools.
        rvtools.setAdapter(new BeautyCropAdapter(this, BeautyConstant.Editorlist, 0));
        // After recreation the fragment manager restores these fragments itself; adding them again
        // would stack duplicates in Flimage and Flratio.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.Flimage, new BeautyFragmentImage())
                    .add(R.id.Flratio, crop("1"))
                    .commit();
        }
    }

    /**
     * Builds a BeautyFragmentCrop whose "task" argument picks its list: "1" for the ratio strip,
     * "2" from Blender, "3" from Frame.
     */
    private static Fragment crop(String task) {
        Bundle bundle = new Bundle();
        bundle.putString("task", task);
        Fragment fragment = new BeautyFragmentCrop();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * replace removes whichever panel was open, so only one tool panel shows at a time; the change
     * is not put on the back stack.
     */
    private void openpanel(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.Flpanel, fragment).commit();
    }

    /**
     * A tap in a BeautyCropAdapter list: 0 a tool, 1 a ratio, 2 a texture, 3 a frame.
     */
    public void oncropitem(int type, Beautycropmodel model) {
        if (type == 1) {
            // Fits the ratio, e.g. "4:5", into the free area
            String[] parts = model.getRation_name().split(":");
            float ratio = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
            // Flmain reports 0 before its first layout; the height is then 0 too and setlayout
            // ignores the pair.
            int width = Flmain.getWidth();
            int height = Math.round(width / ratio);
            // The fit tries full width first and falls back to full height when the result is too
            // tall. For "4:5" in a 1000x900 Flmain, ratio is 0.8 and height 1250 exceeds 900, so
            // height becomes 900 and width round(720) = 720.
            if (height > Flmain.getHeight()) {
                height = Flmain.getHeight();
                width = Math.round(height * ratio);
            }
            setlayout(height, width);
        } else if (type == 2) {
            // For textures and frames, getRatio() holds the drawable resource id, the same one the
            // list shows as the item's icon.
            imgtexture.setImageResource(model.getRatio());
        } else if (type == 3) {
            imgframe.setImageResource(model.getRatio());
        } else if ("Text".equals(model.getName())) {
            // The text shows as soon as its panel opens, and the fragment receives the current
            // text to edit.
            txttext.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("text", txttext.getText().toString());
            Fragment fragment = new BeautyFragmentTextEditor();
            fragment.setArguments(bundle);
            openpanel(fragment);
        } else if ("BeautyEmoji".equals(model.getName())) {
            // Either the returned list is already filled, or the callback fires once loading ends;
            // an error leaves the popup closed.
            ArrayList<Beautywallpaper> list = BeautyConstant.getemoji(new BeautyConstant.MyCallback() {
                @Override
                public void callbackCall(boolean iserror) {
                    if (!iserror) {
                        showemoji();
                    }
                }
            });
            // A list already loaded gets no callback
            if (list.size() > 0) {
                showemoji();
            }
        } else if ("Sticker".equals(model.getName())) {
            // The chosen url comes back through onActivityResult under STICKER.
            startActivityForResult(new Intent(this, BeautyActivityStickerCategory.class), STICKER);
        } else if ("Blender".equals(model.getName())) {
            openpanel(crop("2"));
        } else if ("Frame".equals(model.getName())) {
            openpanel(crop("3"));
        }
    }

    /**
     * The emoji of every category in a grid popup; a tap adds one as a sticker.
     */
    void showemoji() {
        // Each emojilist entry stores its images as JSON array text; the "url" of every object is
        // gathered across all categories into one flat list.
        final ArrayList<String> urls = new ArrayList<>();
        // One try wraps the whole loop, so a malformed entry stops the gathering, but the popup
        // still opens with the urls collected before it.
        try {
            for (Beautywallpaper wallpaper : BeautyConstant.emojilist) {
                JSONArray images = new JSONArray(wallpaper.images);
                for (int i = 0; i < images.length(); i++) {
                    urls.add(images.getJSONObject(i).getString("url"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView grid = new RecyclerView(this);
        // Four columns; each cell is as wide as its column and 56 dp tall.
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(grid).create();
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(BeautyActivityEditor.this);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BeautyShareUtils.dpToPx(56)));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final String url = urls.get(position);
                // Glide binds the request to the recycled ImageView and replaces any earlier load
                // for that view.
                Glide.with(BeautyActivityEditor.this).load(url).into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed first, so it closes while the sticker image is
                        // still loading.
                        dialog.dismiss();
                        addsticker(url);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        dialog.show();
    }

    void addsticker(String url) {
        // CustomTarget has no view to measure, so Glide loads the image at its original size; the
        // sticker is added whenever the load finishes.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), resource)));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without "stickerurl" adds nothing.
        if (requestCode == STICKER && resultCode == RESULT_OK && data != null && data.getStringExtra("stickerurl") != null) {
            addsticker(data.getStringExtra("stickerurl"));
        }
    }

    /**
     * Sizes Rlscreen to the shown picture (or to a chosen ratio).
     */
    public void setlayout(int height, int width) {
        // Zero or negative sizes, such as those from a Flmain that has not been laid out yet,
        // leave Rlscreen unchanged.
        if (height <= 0 || width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = Rlscreen.getLayoutParams();
        params.width = width;
        params.height = height;
        Rlscreen.setLayoutParams(params);
    }

    /**
     * Texture alpha, 0-255.
     */
    public void setalpha(int alpha) {
        // Only the texture layer fades; the picture under it keeps full opacity.
        imgtexture.setImageAlpha(alpha);
    }

    public void settext(String text) {
        txttext.setText(text);
    }

    public void settypeface(Typeface typeface) {
        txttext.setTypeface(typeface);
    }

    /**
     * type is "letterspace" (em/100), "textsize" (10 + value sp) or "border" (width in px).
     */
    public void setletterspace(int value, String type) {
        if ("letterspace".equals(type)) {
            // A value of 5 gives 0.05 em.
            txttext.setLetterSpacing(value / 100f);
        } else if ("textsize".equals(type)) {
            // Size is in sp: value 0 gives 10 sp and 14 gives 24 sp.
            txttext.setTextSize(10 + value);
        } else if ("border".equals(type)) {
            // The width is stored so that a later border colour keeps it.
            borderwidth = value;
            textbg.setStroke(borderwidth, bordercolor);
        }
    }

    /**
     * Applies the colour to the part TAG names: text, background, shadow (at shadowX, shadowY) or border.
     */
    public void updateResultData(int color, String TAG) {
        this.color = color;
        if ("T_color".equals(TAG)) {
            txttext.setTextColor(color);
        } else if ("T_bgcolor".equals(TAG)) {
            bgcolor = color;
            textbg.setColor(bgcolor);
        } else if ("T_shadowcolor".equals(TAG)) {
            // Radius is fixed at 5, and shadowX and shadowY are read here, so set them before
            // choosing the colour.
            txttext.setShadowLayer(5, shadowX, shadowY, color);
        } else if ("T_bcolor".equals(TAG)) {
            bordercolor = color;
            textbg.setStroke(borderwidth, bordercolor);
        }
    }

    public void seekbarcolor(int color) {
        // The colour goes to whichever part TAG names at the moment of the call.
        updateResultData(color, TAG);
    }

    /**
     * Steps the text's alignment: left, centre, right, left...
     */
    public void setalignment() {
        // Starting from 1, taps give 2 (right), then 0 (left), then 1 (centre).
        align = (align + 1) % ALIGN.length;
        txttext.setGravity(ALIGN[align]);
    }

    public void save(View view) {
        // The bitmap has Rlscreen's laid-out size and holds everything Rlscreen draws.
        Bitmap bitmap = Bitmap.createBitmap(Rlscreen.getWidth(), Rlscreen.getHeight(), Bitmap.Config.ARGB_8888);
        Rlscreen.draw(new Canvas(bitmap));
        File file = BeautyFileUtils.saveImage(this, bitmap, BeautyFileUtils.appFolder(this), "Editor");
        // A null file from a failed save leaves the user in the editor with no message.
        if (file != null) {
            startActivity(new Intent(this, BeautyActivityOutput.class).putExtra("path", file.getAbsolutePath()));
        }
    }
}
