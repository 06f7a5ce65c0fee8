/*
 * Binds each GoodsSpecBean to a two-text row from goods_screen_sort_list_item_layout. The row
 * shows the spec name and the chosen item, which is read through getSelectedName. Rows are
 * recycled through a ViewHolder stored in the view's tag. The list is held by reference and can be
 * swapped with setSpecs.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecBean;

import java.util.List;

/**
 * Rows of the goods filter, one per spec: the spec name and the item chosen for it, or 全部. A tap opens the item list of that spec.
 */
public class GoodsScreenSpecListSortAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount reads its size directly.
     */
    private List<GoodsSpecBean> specs;

    /**
     * Kept by reference, so a selection written into these beans shows on the next refresh.
     */
    public GoodsScreenSpecListSortAdapter(Context context, List<GoodsSpecBean> specs) {
        this.context = context;
        this.specs = specs;
    }

    public void setSpecs(List<GoodsSpecBean> specs) {
        this.specs = specs;
    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int position) {
        return specs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Uses the same row layout as the property rows, without a parent, so the root layout
            // params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_screen_sort_list_item_layout, null);
            holder = new ViewHolder();
            holder.sortNameTv = (TextView) convertView.findViewById(R.id.goods_sort_name_tv);
            holder.sortSelectedTv = (TextView) convertView.findViewById(R.id.goods_sort_selected_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSpecBean bean = specs.get(position);
        holder.sortNameTv.setText(bean.getName());
        // Nothing chosen means no filter on this row.
        String selected = bean.getSelectedName();
        // For example, null or "" shows 全部, while any other chosen name is shown as it is.
        holder.sortSelectedTv.setText((selected == null || "".equals(selected)) ? "全部" : selected);
        return convertView;
    }

    /**
     * Caches both text views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView sortNameTv;
        TextView sortSelectedTv;
    }
}
