/*
 * Base for touch gesture detectors: onTouchEvent routes events to the start handler until a
 * subclass sets inProgress, then to the in-progress handler. reset returns to the start state and
 * recycles the copied events kept in prevEvent and currEvent.
 */
package com.melvirex.littlebearqueryplatformproject.view.largeImageView;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {

    protected boolean inProgress;
    protected Context context;
    protected MotionEvent prevEvent;
    protected MotionEvent currEvent;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!inProgress) {
            handleStartEvent(event);
        } else {
            handleInProgressEvent(event);
        }
        // Every event is reported as consumed, whatever the handlers did.
        return true;
    }

    protected void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }

        inProgress = false;
    }

    protected abstract void handleInProgressEvent(MotionEvent event);

    protected abstract void handleStartEvent(MotionEvent event);

    protected abstract void updateGestureData(MotionEvent event);
}
