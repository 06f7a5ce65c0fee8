/*
 * Draws the adapter's texts in rows centred on currentItem and shifted up by scrollingOffset, and
 * turns touch input into changes of these two values. Touch events go to a GestureDetector: a drag
 * calls doScroll with the finger's distance, and a fling starts the Scroller, whose distance for
 * each frame computeScroll feeds into doScroll. doScroll keeps scrollingOffset below one row by
 * moving whole rows into currentItem. When the finger lifts without a fling, or when a fling or
 * snap animation ends, justify runs the remaining offset to zero or to a whole row through the
 * same scroller. Once the offset is zero, justify calls finishScrolling. Scroll listeners hear
 * onScrollingStarted at the first drag or fling and onScrollingFinished once the wheel has
 * settled.
 */
package com.melvirex.littlebearqueryplatformproject.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.melvirex.littlebearqueryplatformproject.view.timepicker.adapter.NumericWheelAdapter;
import com.melvirex.littlebearqueryplatformproject.view.timepicker.wheelview.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. It shows visibleItems rows of its adapter with the current item in the
 * middle; dragging or flinging turns it, and it always comes to rest on an item. A cyclic wheel
 * continues from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Number of rows shown until setVisibleItems changes it.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Length of the snap to a whole row, in milliseconds.
     */
    private static final int JUSTIFY_DURATION = 300;

    /**
     * When it is null or has no items, drawing draws no text and touches do nothing.
     */
    private NumericWheelAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic = false;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private Paint textPaint;
    private Paint linePaint;
    /**
     * A row is twice the text size; a text size of 36 px gives 72 px rows.
     */
    private int itemHeight;
    /**
     * How far, in pixels, the items are moved up from the rest position of currentItem.
     */
    private int scrollingOffset = 0;
    /**
     * Set at the first drag or fling and cleared in finishScrolling, so each listener hears one
     * start and one finish per scroll.
     */
    private boolean isScrollingPerformed = false;
    private Scroller scroller;
    /**
     * The scroller's Y at the previous frame; computeScroll passes on only the difference. Every
     * scroller run starts at 0, so this is reset to 0 before each one.
     */
    private int lastScrollerY;
    private GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        itemHeight = (int) (textSize * 2);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or snap, so the finger catches the wheel.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // GestureDetector gives distanceY as previous minus current Y, so moving the
                // finger up gives a positive value and moves the items up with it.
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                // The velocity is negated so that an upward fling gives a growing scroller Y and
                // moves items up, as a drag does; the very wide bounds leave all stopping at the
                // ends to doScroll.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                // Invalidating leads to computeScroll, which drives the fling frame by frame.
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Any partial scroll is dropped, so the wheel rests on a whole row.
        scrollingOffset = 0;
        // A shorter new range keeps the wheel on its last item.
        if (currentItem >= viewAdapter.getItemsCount()) {
            // Example: going from 31 items to 28 with currentItem 30 gives 27; an empty adapter
            // gives 0.
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height depends on the number of rows, so a new layout pass is requested.
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter's range wraps round on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Example with 12 items: -1 gives ((-1 % 12) + 12) % 12 = 11, and 13 gives 1.
            index = ((index % count) + count) % count;
        }
        // Stops any fling or snap so that it cannot move the wheel after the jump.
        scroller.forceFinished(true);
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for the sample text plus one row height of space, and the padding.
        int wantedWidth = (int) textPaint.measureText("0000月") + itemHeight + getPaddingLeft() + getPaddingRight();
        // Example: 5 rows of 72 px need 360 px plus padding.
        int wantedHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down by half the glyph height; ascent -30
        // and descent 8 give a shift of 11.
        float baselineShift = -(fontMetrics.ascent + fontMetrics.descent) / 2;
        // One extra row on each side draws rows that are only partly scrolled into view; 5 visible
        // rows give half = 3, so i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // Same wrap as in setCurrentItem, so rows past either end show items from the
                // other end.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Example: centerY 180, itemHeight 72, i = -1 and offset 20 give 180 - 72 - 20 = 88.
            float itemCenterY = centerY + i * itemHeight - scrollingOffset;
            // Only the current row is black, even when it has scrolled almost a whole row away.
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(viewAdapter.getItemText(index), centerX, itemCenterY + baselineShift, textPaint);
        }
        // lines above and below the selected row
        canvas.drawLine(0, centerY - itemHeight / 2.0f, getWidth(), centerY - itemHeight / 2.0f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2.0f, getWidth(), centerY + itemHeight / 2.0f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            // Events are still consumed, so a disabled or empty wheel does not pass them on.
            return true;
        }
        // The detector goes first, so a fling started by this UP is already running when
        // scroller.isFinished is checked below.
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Without a fling the wheel settles on the nearest item at once.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns false when no animation is running, and then nothing happens.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the last frame is applied, because doScroll adds to the
            // offset.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // When a fling ends, justify starts the snap; when the snap ends, the offset is 0
                // and justify finishes the scroll.
                justify();
            } else {
                // Schedules another frame, which calls computeScroll again.
                postInvalidate();
            }
        }
    }

    /**
     * Moves the items up by delta pixels, changing the current item each time a whole row has
     * passed. A wheel that is not cyclic stops at its first and last item.
     */
    private void doScroll(int delta) {
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // Division truncates toward zero. With 72 px rows, an offset of 50 plus a delta of 40
        // gives 90, which moves 1 item and leaves 18; an offset of -10 plus a delta of -70 gives
        // -80, which moves -1 and leaves -8.
        int itemsMoved = scrollingOffset / itemHeight;
        int position = currentItem + itemsMoved;
        scrollingOffset -= itemsMoved * itemHeight;
        if (cyclic) {
            // A cyclic wheel wraps the position, so it never stops at an end.
            position = ((position % count) + count) % count;
        } else {
            // Nothing lies above the first item or below the last one.
            if (position <= 0) {
                position = 0;
                // On the first item a negative offset would show space above it, so the offset is
                // held at 0 or more.
                scrollingOffset = Math.max(scrollingOffset, 0);
            }
            if (position >= count - 1) {
                position = count - 1;
                // With a single item both limits apply, and the offset stays at 0.
                scrollingOffset = Math.min(scrollingOffset, 0);
            }
        }
        currentItem = position;
        invalidate();
    }

    /**
     * Scrolls to the nearest whole item, or ends the scrolling when the wheel already rests on
     * one.
     */
    private void justify() {
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        int delta;
        // More than half a row goes on to the next whole row in the direction of the offset, and
        // less goes back. With 72 px rows, 50 gives a delta of 22, -50 gives -22, and 30 gives
        // -30.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            delta = (scrollingOffset > 0) ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
        } else {
            delta = -scrollingOffset;
        }
        // The snap is a new scroller run starting at 0, matching the reset of lastScrollerY.
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
        invalidate();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // Redraws so the wheel shows its resting state.
        invalidate();
    }
}
