/*
 * Fills a popup menu list with icon-and-text rows, one per entry of numbers. The icon comes from
 * styles at the same index, so styles must hold at least numbers.size() resource ids. Each row is
 * inflated once, and a NumberHolder in its tag caches the two child views for reuse.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;

import java.util.ArrayList;

public class PopupWindowAddStyleAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> numbers;
    int[] styles;

    public PopupWindowAddStyleAdapter(Context context, ArrayList<String> numbers, int[] styles) {
        this.context = context;
        this.numbers = numbers;
        this.styles = styles;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data object or id, so callers can identify a row only by its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.add_friend_style_view, null);
            // 初始化holder
            mHolder = new NumberHolder();
            mHolder.styleImage = (ImageView) convertView.findViewById(R.id.im_listview_item_number);
            mHolder.numberText = (TextView) convertView
                    .findViewById(R.id.tv_listview_item_number);
            convertView.setTag(mHolder);
        } else {
            // 强转 holder
            mHolder = (NumberHolder) convertView.getTag();
        }
        mHolder.styleImage.setImageResource(styles[position]);
        mHolder.numberText.setText(numbers.get(position));
        return convertView;
    }

    /**
     * A plain holder filled by findViewById, with no binder involved.
     */
    static class NumberHolder {
        public ImageView styleImage;
        public TextView numberText;
    }
}
