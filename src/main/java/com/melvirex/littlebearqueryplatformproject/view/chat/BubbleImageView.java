/*
 * Clips ImageView's own drawing to a rounded rectangle over the whole view. Each onDraw rebuilds
 * the path at the current size, clips to it between save and restore, and draws the image inside.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image of a chat message, drawn inside a bubble: a rectangle with rounded corners.
 */
public class BubbleImageView extends ImageView {

    private static final float CORNER_DP = 8f;

    private final Path bubblePath = new Path();
    private final RectF bounds = new RectF();

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8 dp in pixels, for example 24 px at density 3.
        float radius = CORNER_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        bubblePath.reset();
        bubblePath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(bubblePath);
        super.onDraw(canvas);
        // Removes the clip, so later drawing on this canvas isn't cut.
        canvas.restore();
    }
}
