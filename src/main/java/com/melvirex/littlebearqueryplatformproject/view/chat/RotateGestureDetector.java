/*
 * Turns two-finger moves into rotation steps in degrees, passed to the listener with the midpoint
 * of the first two pointers. The slope between those pointers is stored when a pointer goes down
 * or up with two present, and each move compares the new slope with it.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.view.MotionEvent;

public class RotateGestureDetector {

    private float prevSlope;
    private float currSlope;
    private float x0;
    private float y0;
    private float x1;
    private float y1;
    private OnRotateListener listener;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    public void onMotionEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    prevSlope = computeSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currSlope = computeSlope(event);
                    // Example: pointers at (0,0) and (10,10) give slope 1, 45°; moving to (0,0)
                    // and (10,0) gives 0°, so onRotate gets -45 at (5,0).
                    double currDegrees = Math.toDegrees(Math.atan(currSlope));
                    double prevDegrees = Math.toDegrees(Math.atan(prevSlope));
                    double deltaDegrees = currDegrees - prevDegrees;
                    // atan only spans -90° to 90°, so turning past vertical jumps by about 180°;
                    // such moves are not reported, yet prevSlope still advances.
                    if (Math.abs(deltaDegrees) <= 120) {
                        this.listener.onRotate((float) deltaDegrees, (x1 + x0) / 2, (y1 + y0) / 2);
                    }
                    prevSlope = currSlope;
                }
                break;
        }
    }

    private float computeSlope(MotionEvent event) {
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        // Equal x values with different y give an infinite slope, which atan maps to ±90°; x0, y0,
        // x1, y1 are also kept for the midpoint.
        return (y1 - y0) / (x1 - x0);
    }
}
