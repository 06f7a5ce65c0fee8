/*
 * Turns touch events into drag deltas by comparing the pointer centroid of each event with that of
 * a stored earlier event. A DOWN stores a copy of the event, the first MOVE asks onMoveBegin
 * whether to start, later MOVEs compute the delta and call onMove, and UP or CANCEL calls
 * onMoveEnd and resets.
 */
package com.melvirex.littlebearqueryplatformproject.view.largeImageView;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends BaseGestureDetector {


    private PointF currentCentroid;
    private PointF previousCentroid;

    private PointF scratchPoint = new PointF();
    private PointF moveDelta = new PointF();

    private OnMoveGestureListener listener;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected void handleInProgressEvent(MotionEvent event) {
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_MOVE: {
                updateGestureData(event);
                // If onMove accepts, the stored event becomes this one and the next delta is
                // measured from here; if it declines, the old event stays and the delta keeps
                // growing from it.
                boolean update = listener.onMove(this);
                if (update) {
                    prevEvent.recycle();
                    prevEvent = MotionEvent.obtain(event);
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                listener.onMoveEnd(this);
                reset();
                break;
            }
        }
    }

    @Override
    protected void handleStartEvent(MotionEvent event) {

        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN: {
                reset();
                // A copy is kept because the system may reuse the original event;
                // updateGestureData relies on this copy being set.
                prevEvent = MotionEvent.obtain(event);
                updateGestureData(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The MOVE that starts the gesture is not itself passed to onMove.
                inProgress = listener.onMoveBegin(this);
                break;
            }
        }
    }

    @Override
    protected void updateGestureData(MotionEvent event) {
        MotionEvent prev = prevEvent;

        previousCentroid = computeCentroid(prev);
        currentCentroid = computeCentroid(event);

        // Adding or lifting a finger makes the centroid jump, so such an event gives a zero delta
        // instead.
        final boolean mSkipThisMoveEvent = prev.getPointerCount() != event.getPointerCount();

        moveDelta.x = mSkipThisMoveEvent ? 0 : currentCentroid.x - previousCentroid.x;
        moveDelta.y = mSkipThisMoveEvent ? 0 : currentCentroid.y - previousCentroid.y;


    }

    /**
     * Averages all pointer positions, e.g. fingers at (0,0) and (100,50) give (50,25); a centroid
     * moving from (100,200) to (130,190) is a delta of (30,-10).
     */
    private PointF computeCentroid(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        float cx = 0;
        float cy = 0;
        for (int i = 0; i < pointerCount; i++) {
            cx += event.getX(i);
            cy += event.getY(i);
        }

        cx = cx / pointerCount;
        cy = cy / pointerCount;

        return new PointF(cx, cy);
    }

    public float getMoveX() {
        return moveDelta.x;
    }


    public float getMoveY() {
        return moveDelta.y;
    }

    public interface OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector);

        public boolean onMoveBegin(MoveGestureDetector detector);

        public void onMoveEnd(MoveGestureDetector detector);
    }


    /**
     * Starts every gesture and declines every move, so without an override deltas are measured
     * from the DOWN position.
     */
    public static class SimpleMoveGestureDetector implements OnMoveGestureListener {

        @Override
        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {

        }

    }

}
