/*
 * Keeps gesture start values in fields between events. A first finger records its offset from the
 * view's translation, and later one-finger moves set the translation to the raw position minus
 * that offset. A second finger records span, angle, scale and rotation. Two-finger moves then
 * scale by the ratio of spans and, when enabled, add the change in angle to the rotation.
 */
package com.seltezo.beautyplus.beautymakeup.BeautyUtils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger and scales it with two; with isRotateEnabled the
 * two fingers also turn it.
 */
public class BeautyMultiTouchListener implements View.OnTouchListener {

    private final boolean isRotateEnabled;
    private float downX, downY, startSpan, startAngle, startScale, startRotation;

    public BeautyMultiTouchListener(boolean isRotateEnabled) {
        this.isRotateEnabled = isRotateEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is the finger's offset from the translation: touched at raw 300 while
                // translated 100 gives downX 200, and a move to 350 then sets the translation to
                // 150.
                downX = event.getRawX() - view.getTranslationX();
                downY = event.getRawY() - view.getTranslationY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // A zero start span would divide by zero, so if both fingers came down on one
                    // point the scale stays as it was.
                    if (startSpan > 0) {
                        // If the span grows from 100 to 150 with a start scale of 2, the scale
                        // becomes 3 on both axes.
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (isRotateEnabled) {
                        // The angle change in degrees is added to the rotation the view had when
                        // the second finger landed.
                        view.setRotation(startRotation + angle(event) - startAngle);
                    }
                } else {
                    view.setTranslationX(event.getRawX() - downX);
                    view.setTranslationY(event.getRawY() - downY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on from where the view is now, without a jump.
                downX = event.getRawX() - view.getTranslationX();
                downY = event.getRawY() - view.getTranslationY();
                break;
        }
        // Returning true consumes every event, so the view's own touch handling never sees the
        // gesture.
        return true;
    }

    private static float span(MotionEvent event) {
        // Span and angle read only pointers 0 and 1, so a third finger has no effect.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
