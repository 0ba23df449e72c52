/*
 * Draws the normal SeekBar, then paints one copy of a drawable at each chosen progress value along
 * the track. Dots show only after both setDots and setDotsDrawable give data; each setter calls
 * invalidate so the bar redraws.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyCustomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

/**
 * A SeekBar that marks some progress values with a dot drawn over its track.
 */
public class BeautyDottedSeekbar extends AppCompatSeekBar {

    /**
     * Empty by default, so nothing is marked until setDots is called; the array must not be null.
     */
    private int[] mDotsPositions = new int[0];
    private Drawable mDotDrawable;

    public BeautyDottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Progress values to mark, e.g. {9, 19, 29}.
     */
    public void setDots(int[] dots) {
        mDotsPositions = dots;
        invalidate();
    }

    public void setDotsDrawable(int dotsResource) {
        mDotDrawable = ContextCompat.getDrawable(getContext(), dotsResource);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stops here when there is no drawable, and also when max is zero or less, which would
        // otherwise divide by zero below.
        if (mDotDrawable == null || getMax() <= 0) {
            return;
        }
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // The dot is a quarter of the view's height but at least 4 pixels, e.g. height 40 gives 10
        // and top (40 - 10) / 2 = 15.
        int size = Math.max(4, getHeight() / 4);
        int top = (getHeight() - size) / 2;
        for (int position : mDotsPositions) {
            // Multiplying before dividing keeps integer precision: width 220, padding 10 each side
            // gives track 200, and with max 100, position 25 maps to 10 + 200 * 25 / 100 = 60.
            int x = getPaddingLeft() + track * position / getMax();
            mDotDrawable.setBounds(x - size / 2, top, x + size / 2, top + size);
            mDotDrawable.draw(canvas);
        }
    }
}
