package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

/**
 * The chat screens' name for ListViewForScrollView: a list that takes the full height of its rows
 * inside a ScrollView.
 */
public class ListViewForScrollerView extends ListViewForScrollView {

    public ListViewForScrollerView(Context context) {
        super(context);
    }

    public ListViewForScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
