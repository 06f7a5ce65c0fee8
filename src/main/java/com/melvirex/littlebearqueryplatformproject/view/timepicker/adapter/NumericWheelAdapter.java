package com.melvirex.littlebearqueryplatformproject.view.timepicker.adapter;

import android.content.Context;

/**
 * The numbers from minValue to maxValue for a WheelView, each followed by the label, e.g. "3月".
 */
public class NumericWheelAdapter {

    private int minValue;
    private int maxValue;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Index 0 is minValue.
     */
    public String getItemText(int index) {
        return (minValue + index) + label;
    }
}
