/*
 * Draws a toggle as a rounded track with a round thumb that follows the finger and snaps to one
 * end on release. onMeasure fixes a 2:1 width-to-height size and derives all geometry from the
 * width; onTouchEvent moves thumbX, and onDraw clamps it to the track and paints. Releasing past
 * half the width checks the switch, anywhere else unchecks it, and the listener hears only actual
 * changes, not setChecked calls.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvirex.littlebearqueryplatformproject.R;

public class SlideSwitchView extends View {

    private boolean checked;
    private int offColor;
    private int onColor;
    private int thumbColor;
    private float totalWidth;
    private float quarterWidth;
    private float strokeWidth;
    private float thumbX = 0;
    private OnStateChangedListener listener;
    private float leftX;
    private float rightX;
    private float centerY;
    /**
     * The width is split into four quarters; the track's ends sit at the first and third quarter
     * marks.
     */
    private final int segments = 4;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideSwitchView(Context context) {
        this(context, null);
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index 0 to 3, so their order in the styleable array decides which is
        // a color and which is checked.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SlideSwichView);
        offColor = styledAttributes.getColor(0, Color.GRAY);
        onColor = styledAttributes.getColor(1, Color.parseColor("#e3a318"));
        thumbColor = styledAttributes.getColor(2, Color.LTGRAY);
        checked = styledAttributes.getBoolean(3, false);
        styledAttributes.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event moves the thumb to the finger; onDraw keeps it on the track.
        thumbX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (thumbX > totalWidth / 2) {
                thumbX = rightX;
                if (!checked) {
                    if (listener != null) {
                        // The listener is called before checked changes, and only when it does
                        // change.
                        listener.onStateChanged(true);
                    }
                    checked = true;
                }
            } else {
                thumbX = leftX;
                if (checked) {
                    if (listener != null) {
                        listener.onStateChanged(false);
                    }
                    checked = false;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel returns the thumb to the end for the current state without changing it.
            thumbX = (checked) ? rightX : leftX;
        }
        postInvalidate();
        // Returning true, including for the down event, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: width 400 gives height 200, quarterWidth 100, strokeWidth 200, centerY 100,
        // leftX 100 and rightX 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 2 / segments);
        totalWidth = getMeasuredWidth();
        quarterWidth = totalWidth / segments;
        strokeWidth = quarterWidth * 2;
        // Integer division, so width 402 gives centerY 100.
        centerY = (getMeasuredWidth() / segments);
        leftX = quarterWidth;
        rightX = quarterWidth * (segments - 1);
        // leftX and rightX are zero before the first measure, so thumbX is placed again here from
        // checked, which also covers setChecked called early.
        thumbX = (checked) ? rightX : leftX;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        thumbX = (checked) ? rightX : leftX;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clamp is written back into thumbX, so after any draw the stored position lies
        // between leftX and rightX.
        thumbX = (thumbX > rightX) ? rightX : thumbX;
        thumbX = (thumbX < leftX) ? leftX : thumbX;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        paint.setColor(onColor);
        // Track left of the thumb is drawn in onColor, the rest in offColor; the end circles of
        // radius strokeWidth/2 round off both ends.
        canvas.drawLine(leftX, centerY, thumbX, centerY, paint);

        paint.setColor(offColor);
        canvas.drawLine(thumbX, centerY, rightX, centerY, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(offColor);
        canvas.drawCircle(rightX, centerY, strokeWidth / 2, paint);

        paint.setColor(onColor);
        canvas.drawCircle(leftX, centerY, strokeWidth / 2, paint);

        paint.setColor(thumbColor);
        // The thumb radius equals quarterWidth, half of strokeWidth, so the thumb is as tall as
        // the track.
        canvas.drawCircle(thumbX, centerY, quarterWidth, paint);
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean checked);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }
}
