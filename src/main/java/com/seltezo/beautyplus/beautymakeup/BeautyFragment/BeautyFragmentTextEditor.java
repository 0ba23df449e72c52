/*
 * Bottom panel that edits a text item held by the host BeautyActivityEditor, to which every change
 * is sent. Typing goes to settext; the spacing, size and border bars go to setletterspace with a
 * key string; the shadow bar writes shadowX and shadowY; shadow and opacity changes redraw through
 * updateResultData. The tool rows share one click handler that first hides the tool seekbars and
 * closes open panels, then opens one panel with a slide and stores in the activity's TAG which
 * property ("T_color", "T_bgcolor", "T_shadowcolor" or "T_bcolor") later color changes apply to.
 * Every call casts getActivity(), so the fragment must be hosted by BeautyActivityEditor.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyFragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.seltezo.beautyplus.beautymakeup.BeautyActivity.BeautyActivityEditor;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyHorizontalRecyclerAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyAdapter.BeautyHorizontalcolorRecyclerAdapter;
import com.seltezo.beautyplus.beautymakeup.BeautyCustomview.BeautyDottedSeekbar;
import com.seltezo.beautyplus.beautymakeup.BeautyInstaCollage.BeautyShowpopup;
import com.seltezo.beautyplus.beautymakeup.R;

public class BeautyFragmentTextEditor extends Fragment implements View.OnClickListener, TextWatcher {
    @BindView(R.id.edttext)
    AutoCompleteTextView edttext;
    @BindView(R.id.RvFontlist)
    public RecyclerView RvFontlist;
    @BindView(R.id.txtscrollView)
    LinearLayout txtscrollView;
    @BindView(R.id.seekBarColorPicker)
    SeekBar seekBarColorPicker;
    /**
     * Cardtext, Llcolor and RvFontlist are the three panels that onClick slides up and down.
     */
    @BindView(R.id.Cardtext)
    public RelativeLayout Cardtext;
    @BindView(R.id.Llcolor)
    public LinearLayout Llcolor;
    @BindView(R.id.imgdown)
    ImageView imgdown;
    @BindView(R.id.llAddText)
    LinearLayout llAddText;
    @BindView(R.id.llTextstyle)
    LinearLayout llTextstyle;
    @BindView(R.id.llTextColor)
    LinearLayout llTextColor;
    @BindView(R.id.llTextshadow)
    LinearLayout llTextshadow;
    @BindView(R.id.seekBarstickercolor)
    ColorSeekBar colorSeekBar;
    @BindView(R.id.Rvcolorlist)
    RecyclerView Rvcolorlist;
    @BindView(R.id.llTextalign)
    LinearLayout llTextalign;
    @BindView(R.id.seekbartextspace)
    SeekBar seekbarletterpadding;
    @BindView(R.id.seekbartextsize)
    SeekBar seekbartextsize;
    @BindView(R.id.borderSeekbar)
    SeekBar borderSeekbar;
    @BindView(R.id.llborder)
    LinearLayout llborder;
    @BindView(R.id.Rltextview)
    RelativeLayout Rltextview;
    @BindView(R.id.llTextbackground)
    LinearLayout llTextbackground;
    /**
     * Font list from BeautyShowpopup.getfont, filled in onCreateView and handed to the font grid
     * adapter.
     */
    public String[] fontpath;
    @BindView(R.id.seekBarshadowcolor)
    BeautyDottedSeekbar seekBarshadowcolor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmenttexteditor, container, false);
        ButterKnife.bind(this, view);
        // Must come before inti, which passes fontpath to the adapter.
        fontpath = BeautyShowpopup.getInstance().getfont(getActivity());
        inti();
        return view;
    }

    /**
     * Sets up all listeners and adapters, then fills the text box from the arguments and opens the
     * text card.
     */
    void inti() {
        imgdown.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextstyle.setOnClickListener(this);
        llTextalign.setOnClickListener(this);
        llTextshadow.setOnClickListener(this);
        llTextbackground.setOnClickListener(this);
        llAddText.setOnClickListener(this);
        llborder.setOnClickListener(this);
        // The values given to setDots, 9, 19 and 29, are each one below the boundaries 10, 20 and
        // 30 where the shadow listener switches offset direction.
        seekBarshadowcolor.setDots(new int[]{9, 19, 29});

        seekBarshadowcolor.setDotsDrawable(R.drawable.seekbar_line);

        // Progress is passed unchanged with the key "letterspace"; the text size and border bars
        // below make the same call with the keys "textsize" and "border". fromUser is not checked,
        // so changes made from code are forwarded too.
        seekbarletterpadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((BeautyActivityEditor) getActivity()).setletterspace(progress, "letterspace");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbartextsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((BeautyActivityEditor) getActivity()).setletterspace(progress, "textsize");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Worked values as (shadowX, shadowY): progress 0 gives (-10, -10), 5 gives (-5, -5),
            // 15 gives (-5, 5), 25 gives (5, -5) and 35 gives (5, 5), while 10, 20 and 30 reset
            // both to 0. After the offsets are stored, the text is redrawn with the activity's
            // current color and TAG, whichever tool set them last.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each segment between the dots moves the shadow offset in a different direction
                if (progress < 10) {
                    ((BeautyActivityEditor) getActivity()).shadowX = progress - 10;
                    ((BeautyActivityEditor) getActivity()).shadowY = progress - 10;
                } else if (progress == 10 || progress == 20 || progress == 30) {
                    ((BeautyActivityEditor) getActivity()).shadowX = 0;
                    ((BeautyActivityEditor) getActivity()).shadowY = 0;
                } else if (progress < 20 && progress > 10) {
                    ((BeautyActivityEditor) getActivity()).shadowX = 10 - progress;
                    ((BeautyActivityEditor) getActivity()).shadowY = progress - 10;

                } else if (progress < 30 && progress > 20) {
                    ((BeautyActivityEditor) getActivity()).shadowX = progress - 20;
                    ((BeautyActivityEditor) getActivity()).shadowY = 20 - progress;

                } else {
                    ((BeautyActivityEditor) getActivity()).shadowX = progress - 30;
                    ((BeautyActivityEditor) getActivity()).shadowY = progress - 30;

                }
                ((BeautyActivityEditor) getActivity()).updateResultData(((BeautyActivityEditor) getActivity()).color, ((BeautyActivityEditor) getActivity()).TAG);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((BeautyActivityEditor) getActivity()).setletterspace(progress, "border");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Higher progress means more transparent: 0 gives alpha 255, 100 gives 0, and 50 gives 255
        // - (int) 127.5 = 128, the cast truncating.
        seekBarColorPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 100) {
                    setAlpha(0);
                } else if (progress == 0) {
                    setAlpha(255);
                } else {
                    setAlpha(255 - (int) ((progress / 100f) * 255f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The chosen color goes straight to the activity's seekbarcolor; the bar positions are not
        // used.
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                ((BeautyActivityEditor) getActivity()).seekbarcolor(color);
            }
        });

        // Fonts show in a four-column grid; the adapter gets the font paths and the literal "Abc".
        RvFontlist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        RvFontlist.setHasFixedSize(true);
        BeautyHorizontalRecyclerAdapter fontAdapter = new BeautyHorizontalRecyclerAdapter(getActivity(), fontpath, "Abc");
        RvFontlist.setAdapter(fontAdapter);

        Rvcolorlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);

        // The swatch row shows the BeautyShowpopup.COLORS palette.
        BeautyHorizontalcolorRecyclerAdapter colorAdapter = new BeautyHorizontalcolorRecyclerAdapter(getActivity(), BeautyShowpopup.COLORS);
        Rvcolorlist.setAdapter(colorAdapter);


        // No try guards this, so a fragment created without an arguments bundle throws
        // NullPointerException here.
        Bundle bundle = getArguments();
        String text = bundle.getString("text");
        edttext.setText(text);
        // The watcher is added after setText, so the initial text is not sent back to the activity
        // through settext.
        edttext.addTextChangedListener(this);
        // The panel opens with the text card shown and the down arrow hidden.
        edttext.setFocusable(true);
        Cardtext.setVisibility(View.VISIBLE);
        imgdown.setVisibility(View.GONE);

    }


    /**
     * Each edit sends the whole current text, not only the changed range.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((BeautyActivityEditor) getActivity()).settext(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps the red, green and blue of the activity's color field and replaces only its alpha;
     * that field is not written back, so every move of the bar starts from the same base color and
     * the bar position alone sets the opacity.
     */
    private void setAlpha(int alpha) {
        int color = Color.argb(alpha, Color.red(((BeautyActivityEditor) getActivity()).color), Color.green(((BeautyActivityEditor) getActivity()).color), Color.blue(((BeautyActivityEditor) getActivity()).color));
        ((BeautyActivityEditor) getActivity()).updateResultData(color, ((BeautyActivityEditor) getActivity()).TAG);
    }

    /**
     * Only the three tool-specific bars are hidden; the spacing and size bars keep their
     * visibility.
     */
    public void setseekbarview() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
    }

    /**
     * The first steps close whatever is open. For the four color tools Llcolor is hidden at once,
     * so their cases below always find it not visible and slide it up again, even on a second tap.
     * slideDown keeps a view visible until its animation ends, so for llAddText and llTextstyle an
     * open panel still reads as visible in the switch and takes the slideDown branch, which closes
     * it.
     */
    @Override
    public void onClick(View v) {
        setseekbarview();
        if (v.getId() == R.id.llTextColor || v.getId() == R.id.llTextbackground || v.getId() == R.id.llTextshadow || v.getId() == R.id.llborder) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
        } else if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        }

        if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        }
        if (Cardtext.getVisibility() == View.VISIBLE) {
            slideDown(Cardtext);
        }
        switch (v.getId()) {
            case R.id.llAddText: {
                edttext.setFocusable(true);
                if (Cardtext.getVisibility() != View.VISIBLE) {

                    slideUp(Cardtext);

                } else {
                    slideDown(Cardtext);
                }
            }
            break;
            case R.id.llTextstyle: {
                if (RvFontlist.getVisibility() != View.VISIBLE) {

                    slideUp(RvFontlist);

                } else {
                    slideDown(RvFontlist);
                }
            }
            break;
            // TAG is the property key this file passes to updateResultData, so after this tap
            // opacity and shadow changes apply to "T_color".
            case R.id.llTextColor: {
                seekBarColorPicker.setVisibility(View.VISIBLE);

                if (Llcolor.getVisibility() != View.VISIBLE) {

                    slideUp(Llcolor);

                } else {
                    slideDown(Llcolor);
                }
                ((BeautyActivityEditor) getActivity()).TAG = "T_color";
            }
            break;
            case R.id.llTextbackground: {
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {

                    slideUp(Llcolor);

                } else {
                    slideDown(Llcolor);
                }
                ((BeautyActivityEditor) getActivity()).TAG = "T_bgcolor";
            }
            break;
            case R.id.llTextshadow: {
                seekBarshadowcolor.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {

                    slideUp(Llcolor);

                } else {
                    slideDown(Llcolor);
                }
                ((BeautyActivityEditor) getActivity()).TAG = "T_shadowcolor";
            }
            break;
            // Only the activity's alignment changes; no panel opens, and any open ones were
            // already closed above.
            case R.id.llTextalign: {
                ((BeautyActivityEditor) getActivity()).setalignment();
            }
            break;
            case R.id.llborder: {
                borderSeekbar.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {

                    slideUp(Llcolor);

                } else {
                    slideDown(Llcolor);
                }
                ((BeautyActivityEditor) getActivity()).TAG = "T_bcolor";
            }
            break;
            // Hides the keyboard and sets all three panels GONE at once; a slideDown started above
            // still ends by setting its view GONE.
            case R.id.imgdown: {
                dismissKeyboard();
                if (Llcolor.getVisibility() == View.VISIBLE || RvFontlist.getVisibility() == View.VISIBLE || Cardtext.getVisibility() == View.VISIBLE) {
                    Llcolor.setVisibility(View.GONE);
                    RvFontlist.setVisibility(View.GONE);
                    Cardtext.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * Hides the down arrow at once, but the view only becomes GONE when the animation ends. The
     * listener is attached after startAnimation; the animation only runs on later frames, so
     * onAnimationEnd still reaches it.
     */
    public void slideDown(final View view) {
        imgdown.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The view is made VISIBLE before animating, otherwise the slide-in would not be drawn. The down
     * arrow shows once the view is up.
     */
    public void slideUp(final View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgdown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The keyboard is hidden through edttext's window token; any exception, for example with no
     * attached activity, is printed and ignored.
     */
    public void dismissKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edttext.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
