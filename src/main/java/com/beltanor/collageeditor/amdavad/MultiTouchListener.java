package com.beltanor.collageeditor.amdavad;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view; two fingers zoom and rotate it about its centre. Touches are read in
 * the parent's coordinates, which do not move with the view.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent viewEvent) {
        MotionEvent event = MotionEvent.obtain(viewEvent);
        event.transform(view.getMatrix());
        int action = event.getActionMasked();
        if (event.getPointerCount() > 1 && action != MotionEvent.ACTION_POINTER_UP) {
            float span = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (action == MotionEvent.ACTION_MOVE && lastSpan > 0) {
                view.setScaleX(view.getScaleX() * span / lastSpan);
                view.setScaleY(view.getScaleY() * span / lastSpan);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
            lastSpan = span;
            lastAngle = angle;
        } else {
            // The finger that stays after another lifts drags on from where it is.
            int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            if (action == MotionEvent.ACTION_MOVE) {
                view.setTranslationX(view.getTranslationX() + event.getX(index) - lastX);
                view.setTranslationY(view.getTranslationY() + event.getY(index) - lastY);
            }
            lastX = event.getX(index);
            lastY = event.getY(index);
        }
        event.recycle();
        return true;
    }
}
