/*
 * Displays a large image by decoding only the part under the view, so the whole bitmap is never
 * held in memory. setInputStream creates a region decoder and records the image size, and
 * requestLayout leads to onMeasure, which centers the view-sized visibleRect on the image.
 * Dragging shifts and clamps visibleRect through the move detector, and each onDraw decodes that
 * rectangle and draws it at the view's origin.
 */
package com.melvirex.littlebearqueryplatformproject.view.largeImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class LargeImageView extends View {

    private static final BitmapFactory.Options DECODE_OPTIONS = new BitmapFactory.Options();

    static {
        // RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888 for each
        // decoded region.
        DECODE_OPTIONS.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    private BitmapRegionDecoder regionDecoder;

    // 图片宽高
    private int imageWidth;
    private int imageHeight;

    //当前显示的图片区域
    private volatile Rect visibleRect = new Rect();

    //手指手势
    private MoveGestureDetector moveDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }


    /**
     * The stream is closed in every case; on IOException the trace is printed and the earlier
     * decoder and size stay as they were.
     */
    public void setInputStream(  InputStream is) {

        try {
            regionDecoder = BitmapRegionDecoder.newInstance(is, false);
            // 获取图片宽高，并不将图片载入内存
            // The region decoder has already read the stream, so it reports the image size.
            this.imageWidth = regionDecoder.getWidth();
            this.imageHeight = regionDecoder.getHeight();

            // requestLayout reruns onMeasure so visibleRect is recentered for the new image size.
            requestLayout();
            invalidate();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public void initGestureDetector() {
        moveDetector = new MoveGestureDetector(getContext(), new MoveGestureDetector.SimpleMoveGestureDetector() {
            @Override
            public boolean onMove(MoveGestureDetector detector) {
                int moveX = (int) detector.getMoveX();
                int moveY = (int) detector.getMoveY();
                // Each axis pans only when the image is larger than the view along it; offsetting
                // by the negative delta makes the image follow the finger, so a finger moving 30
                // px right moves the rectangle 30 px left in the image.
                if (imageWidth > getWidth()) {
                    visibleRect.offset(-moveX, 0);
                    clampHorizontal();
                    invalidate();
                }
                if (imageHeight > getHeight()) {
                    visibleRect.offset(0, -moveY);
                    clampVertical();
                    invalidate();
                }
                return true;
            }
        });
    }

    private void clampHorizontal() {
        Rect scratchRect = visibleRect;

        int right = imageWidth;
        int bottom = imageHeight;

        // Pins the rectangle to the image edge while keeping it one view wide, e.g. image 2000,
        // view 1080 and right 2050 become right 2000 and left 920.
        if (scratchRect.right > right) {
            scratchRect.right = right;
            scratchRect.left = right - getWidth();
        }

        if (scratchRect.left < 0) {
            scratchRect.left = 0;
            scratchRect.right = getWidth();
        }
    }

    private void clampVertical() {
        Rect scratchRect = visibleRect;

        int right = imageWidth;
        int bottom = imageHeight;

        if (scratchRect.bottom > bottom) {
            scratchRect.bottom = bottom;
            scratchRect.top = bottom - getHeight();
        }
        if (scratchRect.top < 0) {
            scratchRect.top = 0;
            scratchRect.bottom = getHeight();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        moveDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Decodes afresh on every draw; any failure, including no image having been set yet, is
        // caught so the view just draws nothing.
        try {
            //根据指定的区域 和 加载图片的option，复原图片，返回bitmap
            Bitmap bm = regionDecoder.decodeRegion(visibleRect, DECODE_OPTIONS);

            canvas.drawBitmap(bm, 0, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // we use the measured size to determine what part of the image to
        // decode as it will automatically fit the height/width
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int imageWidth = this.imageWidth;
        int imageHeight = this.imageHeight;


        // Centers the rectangle, e.g. a 2000×3000 image in a 1080×1920 view gives left 460, top
        // 540, right 1540, bottom 2460.
        visibleRect.left = imageWidth / 2 - width / 2;
        visibleRect.top = imageHeight / 2 - height / 2;
        visibleRect.right = visibleRect.left + width;
        visibleRect.bottom = visibleRect.top + height;

    }
}
