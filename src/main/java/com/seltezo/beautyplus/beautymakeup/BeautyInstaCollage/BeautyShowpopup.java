package com.seltezo.beautyplus.beautymakeup.BeautyInstaCollage;

import android.app.Activity;
import android.graphics.Color;

import com.seltezo.beautyplus.beautymakeup.BeautyModel.Crop.Beautycropmodel;
import com.seltezo.beautyplus.beautymakeup.BeautyRestAPI.BeautyApiClient;
import com.seltezo.beautyplus.beautymakeup.R;

import java.util.ArrayList;

/**
 * Shared editor resources: the sticker and emoji list addresses with their keys, the texture and
 * frame lists (drawable id in the ratio field, as in BeautyConstant.Editorlist), the fonts in
 * assets/fonts and the text colours.
 */
public class BeautyShowpopup {

    private static BeautyShowpopup mInstance = null;
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.parseColor("#E53935"), Color.parseColor("#FDD835"),
            Color.parseColor("#43A047"), Color.parseColor("#1E88E5"), Color.parseColor("#8E24AA"), Color.parseColor("#FF7043")};
    public String stickerapi = BeautyApiClient.url("https://stickers.example/stickers/api/sticker-list.php");
    public String header = "YOUR_API_KEY";
    public String emojiapi = BeautyApiClient.url("https://stickers.example/stickers/api/emoji-list.php");
    public String emojiheader = "YOUR_API_KEY";
    public ArrayList<Beautycropmodel> texturedrawables = drawables(R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3);
    public ArrayList<Beautycropmodel> framedrawables = drawables(R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3);

    public static BeautyShowpopup getInstance() {
        if (mInstance == null) {
            mInstance = new BeautyShowpopup();
        }
        return mInstance;
    }

    private static ArrayList<Beautycropmodel> drawables(int... ids) {
        ArrayList<Beautycropmodel> list = new ArrayList<>();
        for (int id : ids) {
            Beautycropmodel model = new Beautycropmodel();
            model.setRatio(id);
            list.add(model);
        }
        return list;
    }

    /**
     * Asset paths of the fonts under assets/fonts, e.g. "fonts/DejaVuSans.ttf"; empty when the
     * folder can't be listed.
     */
    public String[] getfont(Activity activity) {
        try {
            String[] names = activity.getAssets().list("fonts");
            for (int i = 0; i < names.length; i++) {
                names[i] = "fonts/" + names[i];
            }
            return names;
        } catch (Exception e) {
            e.printStackTrace();
            return new String[0];
        }
    }
}
