/*
 * getItemOffsets gives each item extra room on its right and bottom, equal to the divider's
 * intrinsic width and height, and onDraw paints the divider into exactly that room. Both decide
 * with isLastColumn and isLastRow, which work only from the adapter position and the span count,
 * so the reserved room and the drawn dividers stay in step. A layout manager other than
 * GridLayoutManager counts as a single column. When the theme gives no divider, neither method
 * does anything.
 */
package com.melvirex.littlebearqueryplatformproject.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below and to the right of every item of a grid. The last column
 * gets no right divider and the last row no bottom divider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute that is read for the divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read from it.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            boolean lastColumn = isLastColumn(parent, position);
            boolean lastRow = isLastRow(parent, position);
            // bottom divider, across the item and its right divider
            int left = child.getLeft() - params.leftMargin;
            // The bottom divider runs on across the right divider's gap, which fills the corner
            // where the two meet.
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : divider.getIntrinsicWidth());
            // Starts where the offset that getItemOffsets reserved below the item begins.
            int top = child.getBottom() + params.bottomMargin;
            if (!lastRow) {
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
            // right divider
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            if (!lastColumn) {
                divider.setBounds(left, top, left + divider.getIntrinsicWidth(), bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, isLastColumn(parent, position) ? 0 : divider.getIntrinsicWidth(),
                isLastRow(parent, position) ? 0 : divider.getIntrinsicHeight());
    }

    private boolean isLastColumn(RecyclerView parent, int position) {
        // The column comes from the position alone, which matches the layout when every item takes
        // one span; with 3 spans, positions 2, 5 and 8 are last. With one span every item is last,
        // so there are no right dividers.
        return (position + 1) % getSpanCount(parent) == 0;
    }

    private boolean isLastRow(RecyclerView parent, int position) {
        int itemCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        // The last row holds the items after the last full multiple of spanCount.
        int lastRowStart = itemCount - ((itemCount % spanCount == 0) ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as a single column.
        return 1;
    }
}
