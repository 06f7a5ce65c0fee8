package com.melvirex.littlebearqueryplatformproject.view.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves an even gap around every item, so the items stand apart like cards.
 */
public class CardViewtemDecortion extends RecyclerView.ItemDecoration {

    /**
     * Half the gap between two items, 5 dp in pixels.
     */
    private final int space;

    public CardViewtemDecortion() {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
