/*
 * Stand-in for the Baidu map SDK's MapView (not served by any registry): a plain android ViewGroup that can be inflated
 * from a layout. It draws only a flat background (another colour for the satellite type), holds the BaiduMap, pins
 * child views with MapViewLayoutParams (popups, info windows) to their map position, lets a drag move the map and
 * passes taps to the BaiduMap. Zoom/scale controls and the lifecycle calls are kept as flags only.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.PlaceData;

public final class MapView extends ViewGroup {
    private static final int NORMAL_COLOUR = 0xFFF2EFE9;
    private static final int SATELLITE_COLOUR = 0xFF3B4A3A;

    private final BaiduMap map;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean paused;
    private boolean destroyed;

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PlaceData.init(context);
        map = new BaiduMap(this);
        setBackgroundColor(NORMAL_COLOUR);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * In the SDK this shows or hides the zoom buttons drawn on the map; this stub draws no
     * controls, and neither flag is read by any code here.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /**
     * The SDK's onDestroy releases the map's native rendering resources; here it only sets a flag,
     * and onTouchEvent and onLayout keep calling the BaiduMap afterwards.
     */
    public void onDestroy() {
        destroyed = true;
    }

    void showMapType(int type) {
        setBackgroundColor(type == BaiduMap.MAP_TYPE_SATELLITE ? SATELLITE_COLOUR : NORMAL_COLOUR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            int width = child.getMeasuredWidth(), height = child.getMeasuredHeight();
            int left = 0, top = 0;
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MapViewLayoutParams && ((MapViewLayoutParams) lp).position != null) {
                PointF p = map.toScreen(((MapViewLayoutParams) lp).position);
                left = Math.round(p.x - width / 2f);
                top = Math.round(p.y - height + ((MapViewLayoutParams) lp).yOffset);
            }
            child.layout(left, top, left + width, top + height);
        }
    }

    /**
     * Only one pointer is tracked: pointer-down and pointer-up events for a second finger fall
     * through the switch, so there is no pinch or double-tap zoom as in the SDK.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!map.gesturesEnabled())
                    break;
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    map.dragStart();
                }
                if (dragging) {
                    map.dragBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging)
                    map.dragEnd();
                else
                    map.tap(event.getX(), event.getY());
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging)
                    map.dragEnd();
                dragging = false;
                break;
        }
        return true;
    }
}
