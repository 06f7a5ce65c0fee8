/*
 * Splits the view's height into 27 equal cells, A to Z and then #, and draws one label centred in
 * each. onSizeChanged derives cellHeight from the height, and both onDraw and onTouchEvent use it,
 * so the drawn cells and the touched cells line up. onTouchEvent records the touched cell in
 * touchIndex and calls the listener, and onDraw paints that cell black and the rest gray. Lifting
 * or cancelling the touch resets touchIndex to -1, which removes the highlight.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z index bar of a contact list. Touching or dragging over it reports the letter under
 * the finger, once each time the letter changes.
 */
public class QuickIndexBarView extends View {

    /**
     * Cells run top to bottom in this order; the array length sets how many cells the height is
     * split into, and a touched cell's index is used directly as an index into this array.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint paint;
    private float cellHeight;
    /**
     * Index of the cell under the finger, or -1 when there is none; each move compares against it,
     * so the listener hears only about changes.
     */
    private int touchIndex = -1;
    private OnLetterUpdateListener onLetterUpdateListener;

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }

    public QuickIndexBarView(Context context) {
        this(context, null);
    }

    public QuickIndexBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        // 12 sp is converted to pixels, so the labels scale with the user's font size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener onLetterUpdateListener) {
        this.onLetterUpdateListener = onLetterUpdateListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a height of 540 px gives 540 / 27 = 20 px per cell.
        cellHeight = h * 1.0f / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = new Rect();
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            // The bounds height centres the label vertically, and measureText centres it
            // horizontally.
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            // Each letter is centred in its cell.
            float x = getWidth() / 2.0f - paint.measureText(letter) / 2.0f;
            // The baseline sits half a glyph height below the cell centre; with 20 px cells and
            // glyphs 10 px high, cell 0 gets y = 0 + 10 + 5 = 15.
            float y = cellHeight * i + cellHeight / 2.0f + bounds.height() / 2.0f;
            // The shared paint keeps the last colour set, so the colour is set again for every
            // label.
            paint.setColor(i == touchIndex ? Color.BLACK : Color.GRAY);
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: with 20 px cells, a touch at y = 105 gives index 5, which is "F".
                int index = (int) (event.getY() / cellHeight);
                // Dragging inside the same cell gives the same index, so the listener is not
                // called again.
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (onLetterUpdateListener != null) {
                        onLetterUpdateListener.onLetterUpdate(LETTERS[index]);
                    }
                    // Redraws so that the highlight follows the finger.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the reset, touching the same letter again reports it again.
                touchIndex = -1;
                invalidate();
                break;
        }
        // Returning true for ACTION_DOWN keeps the later MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }
}
