/*
 * Shows dictionary options as tag cells styled by each entry's checked flag. The list changes only
 * through updateData, which refills it with every entry or just the first three and then redraws.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseDictBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrsAdapter extends BaseAdapter {

    /**
     * Owned list that is cleared and refilled in place. It holds references to the caller's
     * entries, so their checked flags are shared with the caller.
     */
    private List<HouseDictBean.DataBean.DictListBean> dictList = new ArrayList<>();
    private Context context;

    public GoodsAttrsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dictList == null ? 0 : dictList.size();
    }

    @Override
    public Object getItem(int position) {
        return dictList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_goods_attrs, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.attr_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(dictList.get(position).getName());

        // Both branches set background and text colour, so a reused cell never keeps the previous
        // entry's styling.
        if (dictList.get(position).isChecked()) {
            holder.nameText.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            holder.nameText.setTextColor(Color.WHITE);
        } else {
            holder.nameText.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            holder.nameText.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView nameText;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void updateData(boolean isUnfold, List<HouseDictBean.DataBean.DictListBean> tempData) {
        // Null or empty input returns before the clear, so whatever was shown before stays shown.
        if (tempData == null || tempData.size() == 0) {
            return;
        }
        dictList.clear();
        if (isUnfold) {
            dictList.addAll(tempData);
        } else {
            //收起时只显示前三项
            for (int i = 0; i < 3 && i < tempData.size(); i++) {
                // When folded, 5 entries give indices 0 to 2, and 2 entries give both; the size
                // check stops short lists early.
                dictList.add(tempData.get(i));
            }
        }
        // The redraw happens only when the list was actually refilled.
        notifyDataSetChanged();
    }
}
