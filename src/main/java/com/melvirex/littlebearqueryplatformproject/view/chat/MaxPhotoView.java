/*
 * Draws the picture through three matrices. baseMatrix places the drawable by the stored scale
 * type, suppMatrix collects the pan, zoom and rotation from gestures, and drawMatrix is base
 * followed by supp and is handed to ImageView. Every gesture edits suppMatrix and then calls
 * applyMatrix, which moves the picture back into view and refreshes displayRect. resetMatrix
 * clears suppMatrix and rebuilds baseMatrix whenever the drawable, the size or the scale type
 * changes. The scale field tracks the gesture zoom only, relative to the placed picture.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Photo viewer image. The scale type places the picture in the view; after enable() it zooms by
 * pinch or double tap (up to the max scale) and pans by drag, and after enableRotate() it also
 * turns with two fingers. A single tap is a click.
 */
public class MaxPhotoView extends ImageView {

    private static final float MIN_SCALE = 1.0f;
    private static final float DEFAULT_MAX_SCALE = 2.5f;

    private float maxScale = DEFAULT_MAX_SCALE;
    private float scale = MIN_SCALE;
    private boolean isEnable;
    private boolean isRotateEnable;
    // Set before the constructor body when ImageView reads android:scaleType, so no initializer.
    private ScaleType scaleType;

    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private Matrix drawMatrix;
    /**
     * The picture's bounds in view coordinates after the last applyMatrix; onScroll reads it to
     * decide whether the parent may take the drag.
     */
    private RectF displayRect;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;

    public MaxPhotoView(Context context) {
        this(context, null);
    }

    public MaxPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // FIT_CENTER is used when no type was given.
        if (scaleType == null) {
            scaleType = ScaleType.FIT_CENTER;
        }
        // Calls super directly, because the override would store MATRIX as the placement type in
        // place of the one just chosen.
        super.setScaleType(ScaleType.MATRIX);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        displayRect = new RectF();

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only for a tap that turned out not to start a double tap, and sends it to
                // the view's click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zooms in to the max scale at the tap, or back to the fitted picture.
                if (scale < maxScale) {
                    // The factor maxScale / scale lands exactly on maxScale: at scale 1.2 with max
                    // 2.5 the factor is about 2.08, centred on the tap point.
                    zoomBy(maxScale / scale, e.getX(), e.getY());
                } else {
                    // Clearing suppMatrix also drops any pan and rotation.
                    suppMatrix.reset();
                    scale = MIN_SCALE;
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last step of the move with the sign reversed, so
                // negating them moves the picture with the finger; applyMatrix then pulls it back
                // if an edge would show a gap.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // At a horizontal edge the parent (a pager) may take the drag over.
                ViewParent parent = getParent();
                if (parent != null) {
                    // At an edge when the picture is no wider than the view, or when dragging
                    // right (distanceX < 0) with the left edge already at 0, or dragging left with
                    // the right edge at the view width. For example, left 0 and distanceX -5 lets
                    // the parent intercept.
                    boolean atEdge = displayRect.width() <= getWidth()
                            || (distanceX < 0 && displayRect.left >= 0)
                            || (distanceX > 0 && displayRect.right <= getWidth());
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change in finger span since the last event, so each step
                // multiplies the current scale, and zoomBy clamps it.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector(new OnRotateListener() {
            @Override
            public void onRotate(float degrees, float currentX, float currentY) {
                // Rotates about the point the detector gives; scale is unchanged, and applyMatrix
                // recentres using the rotated bounds.
                suppMatrix.postRotate(degrees, currentX, currentY);
                applyMatrix();
            }
        });
    }

    /**
     * Turns on zoom and pan gestures.
     */
    public void enable() {
        isEnable = true;
    }

    /**
     * Turns on two-finger rotation.
     */
    public void enableRotate() {
        isRotateEnable = true;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        // Takes effect on the next zoom, which clamps to the new limit.
        this.maxScale = maxScale;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The picture is always drawn through the matrix; the given type only places it.
        this.scaleType = scaleType;
        super.setScaleType(ScaleType.MATRIX);
        // Places the picture again by the new type and drops any zoom.
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed and placed by the scale type.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // baseMatrix depends on the view size, so it is rebuilt, and any zoom is lost on resize.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            // Before enable(), the view behaves as a plain ImageView.
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // When a touch starts, the parent may intercept only while the picture isn't zoomed;
            // onScroll then decides again on each move.
            getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE);
        }
        if (isRotateEnable) {
            rotateDetector.onMotionEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // During a pinch the tap and drag detector gets no events, so the pinch isn't also read as
        // a drag.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // For example, scale 2.0, max 2.5 and pinch factor 1.5 give target min(2.5, 3.0) = 2.5.
        // The applied factor becomes 1.25, so the step stops exactly at the limit.
        float target = Math.max(MIN_SCALE, Math.min(maxScale, scale * factor));
        factor = target / scale;
        scale = target;
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Drops the gestures and places the current picture by the scale type.
     */
    private void resetMatrix() {
        // ImageView's constructor calls setImageDrawable/setScaleType before init() has run.
        if (baseMatrix == null) {
            return;
        }
        suppMatrix.reset();
        scale = MIN_SCALE;
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        // The size inside the padding. It is 0 or less before the first layout, and then the
        // identity matrix is kept.
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size, such as a ColorDrawable that reports -1, can't be
        // placed.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        float s;
        switch (scaleType) {
            case MATRIX:
                break;
            case CENTER:
                // No scaling, only centring; a picture larger than the view gets negative offsets
                // and is cut.
                baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
                break;
            case CENTER_CROP:
                // Fills the view and crops the rest. A 1000×500 picture in a 500×500 view gives s
                // = max(0.5, 1) = 1, so it stays 1000 wide with x offset -250.
                s = Math.max(viewWidth / drawableWidth, viewHeight / drawableHeight);
                baseMatrix.postScale(s, s);
                baseMatrix.postTranslate((viewWidth - drawableWidth * s) / 2f, (viewHeight - drawableHeight * s) / 2f);
                break;
            case CENTER_INSIDE:
                // Fits the picture like FIT_CENTER but never enlarges it, because s is capped at
                // 1. A 200×100 picture in a 500×500 view stays 200×100 at (150, 200).
                s = Math.min(1.0f, Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight));
                baseMatrix.postScale(s, s);
                baseMatrix.postTranslate((viewWidth - drawableWidth * s) / 2f, (viewHeight - drawableHeight * s) / 2f);
                break;
            case FIT_START:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            default:
                // FIT_CENTER and any other type fit the whole picture and centre it.
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
        }
    }

    /**
     * Keeps the picture on screen: a side smaller than the view is centred, a larger one leaves
     * no gap at its edges. Then draws with base and gesture matrices combined.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            // Maps the drawable's own bounds through the combined matrix to find where it lands on
            // screen.
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (displayRect.width() <= viewWidth) {
                // Narrower than the view, so it is centred horizontally: width 300 in 500 with
                // left at 50 gives dx = 100 - 50 = 50.
                dx = (viewWidth - displayRect.width()) / 2f - displayRect.left;
            } else if (displayRect.left > 0) {
                dx = -displayRect.left;
            } else if (displayRect.right < viewWidth) {
                dx = viewWidth - displayRect.right;
            }
            if (displayRect.height() <= viewHeight) {
                dy = (viewHeight - displayRect.height()) / 2f - displayRect.top;
            } else if (displayRect.top > 0) {
                dy = -displayRect.top;
            } else if (displayRect.bottom < viewHeight) {
                dy = viewHeight - displayRect.bottom;
            }
            // The correction goes into suppMatrix, so the next gesture starts from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
            displayRect.offset(dx, dy);
        }
        // Rebuilt after the correction; this is also reached with no drawable, when no correction
        // is made.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
