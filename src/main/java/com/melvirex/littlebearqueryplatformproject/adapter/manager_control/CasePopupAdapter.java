/*
 * Shows dictionary entries as tag cells whose label is the entry name plus a suffix picked by
 * mark. An entry is highlighted only when it is checked and clickId equals a nonzero mark. Data
 * arrives only through setData, which does not refresh the list, so callers must notify after
 * calling it.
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

public class CasePopupAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HouseDictBean.DataBean.DictListBean> dictList;
    //标示：1 效果图  2 施工照 3 实景照
    private int mark;

    //点击：与mark相符合，才让改变选中
    private int clickId;

    public CasePopupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and both selectors together. Without a following notifyDataSetChanged, the
     * visible cells keep their old text and styling.
     */
    public void setData(ArrayList<HouseDictBean.DataBean.DictListBean> dictList, int mark, int clickId) {
        this.dictList = dictList;
        this.mark = mark;
        this.clickId = clickId;
    }

    @Override
    public int getCount() {
        // Before setData the list is null and the count is zero, so the adapter can be attached
        // before any data exists.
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
        final HouseDictBean.DataBean.DictListBean dictListBean = dictList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_attrs, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //根据mark添加textview末尾文字
        String nameEnd = "";
        // Any mark other than 1, 2 or 3 leaves the suffix empty, and the bare name is shown.
        switch (mark) {
            case 1:
                nameEnd = "效果图";
                break;
            case 2:
                nameEnd = "施工照";
                break;
            case 3:
                nameEnd = "实景照";
                break;

        }

        viewHolder.nameText.setText(dictListBean.getName() + nameEnd);

        // For example, with mark 2 a checked entry is highlighted when clickId is 2, but not when
        // clickId is 0 or 3. Both branches set background and colour, so a reused cell drops its
        // old look.
        if (dictListBean.isChecked() && clickId != 0 && clickId == mark) {
            viewHolder.nameText.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            viewHolder.nameText.setTextColor(Color.WHITE);
        } else {
            viewHolder.nameText.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            viewHolder.nameText.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameText;

        public ViewHolder(View view) {
            this.nameText = (TextView) view.findViewById(R.id.attr_name);
        }
    }
}
