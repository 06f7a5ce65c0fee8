/*
 * setAdapter registers a data observer that calls drawTags. drawTags removes every child and makes
 * a new view for each adapter item, giving each one a click listener that carries its position.
 * onMeasure and onLayout walk the visible children with the same line-breaking rule. A tag joins
 * the current line unless the line already holds a tag and the gap plus the new tag would pass the
 * available width. Then the tag starts a new line, or, when singleLine is set, it and every tag
 * after it are left off. onMeasure adds up the line heights and gaps for the size, and onLayout
 * places each tag at its x and y. Children that are GONE take no space in either.
 */
package com.melvirex.littlebearqueryplatformproject.view.tagcloud;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays out the views of its adapter as tags, left to right, starting a new line when a tag does
 * not fit. The tags are rebuilt whenever the adapter's data changes, and a tap on a tag reports
 * its position to the TagItemClickListener.
 */
public class TagCloudLayout extends ViewGroup {

    /**
     * The adapter being shown; its observer has to be unregistered before another adapter replaces
     * it.
     */
    private BaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    /**
     * Kept so that setAdapter can unregister it from the old adapter.
     */
    private DataSetObserver dataSetObserver;
    /**
     * Gap between two tags and between two lines.
     */
    private int tagSpacing;
    /**
     * When true, only the tags that fit on the first line are shown.
     */
    protected boolean singleLine = false;

    public interface TagItemClickListener {
        void onItemClick(int position);
    }

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5 dp converted to pixels.
        tagSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
    }

    public void setAdapter(BaseAdapter adapter) {
        // Without this, changes in the old adapter would keep rebuilding this layout's tags.
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                drawTags();
            }
        };
        // The new adapter must not be null; it is used here without a check.
        adapter.registerDataSetObserver(dataSetObserver);
        drawTags();
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void drawTags() {
        // Every data change replaces all the tag views rather than updating them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each listener holds the index its tag had when it was built; this stays right
            // because any change rebuilds all the tags.
            final int position = i;
            // No convertView is passed, so every tag is a new view.
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width sets no limit, so every tag stays on one line.
        int maxLineWidth = (widthMode == MeasureSpec.UNSPECIFIED) ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example: with a limit of 300, a gap of 10 and a line already 200 wide, a tag 100
            // wide gives 310 > 300 and starts a new line. The lineWidth > 0 check lets a tag wider
            // than the limit still start its own line.
            if (lineWidth > 0 && lineWidth + tagSpacing + childWidth > maxLineWidth) {
                if (singleLine) {
                    // The tags after this point add nothing to the measured size.
                    break;
                }
                // new line
                widestLine = Math.max(widestLine, lineWidth);
                // Closes the finished line by adding its height and the gap below it.
                totalHeight += lineHeight + tagSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? tagSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is never closed inside the loop, so it is added here.
        widestLine = Math.max(widestLine, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the given width; AT_MOST takes the widest line plus padding, capped at the
        // given width; UNSPECIFIED takes the widest line plus padding.
        int width = (widthMode == MeasureSpec.EXACTLY) ? widthSize
                : Math.min(widestLine + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        // resolveSize fits the content height to the height spec.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the right limit comes from its width, r - l.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineFull = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the gap after the previous tag, so this matches onMeasure's test;
            // x > getPaddingLeft() lets an oversized first tag keep its line.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                if (singleLine) {
                    // Once set, this stays set, so every later tag is hidden, even a narrower one
                    // that would fit.
                    lineFull = true;
                } else {
                    x = getPaddingLeft();
                    y += lineHeight + tagSpacing;
                    lineHeight = 0;
                }
            }
            if (lineFull) {
                // Left without room, so nothing of it is drawn.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // The gap is added after each tag, ready for the next one.
            x += childWidth + tagSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
