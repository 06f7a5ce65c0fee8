package com.melvirex.littlebearqueryplatformproject.view.timepicker.wheelview;

import com.melvirex.littlebearqueryplatformproject.view.timepicker.WheelView;

/**
 * Told when a WheelView starts being scrolled and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
