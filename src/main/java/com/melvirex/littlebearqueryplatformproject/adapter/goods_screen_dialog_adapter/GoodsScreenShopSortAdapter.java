/*
 * Binds each GoodsPropertyBean to a two-text row from goods_screen_sort_list_item_layout. The row
 * shows the property name and the chosen item, which is read through getSelected_property. Rows
 * are recycled through a ViewHolder stored in the view's tag. The list is held by reference and
 * can be swapped with setProperties.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsPropertyBean;

import java.util.List;

/**
 * Rows of the goods filter, one per property (brand first): the property name and the item chosen for it, or 全部. A tap opens the item list of that property.
 */
public class GoodsScreenShopSortAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount reads its size directly.
     */
    private List<GoodsPropertyBean> properties;

    /**
     * Kept by reference, so a selection written into these beans shows on the next refresh.
     */
    public GoodsScreenShopSortAdapter(Context context, List<GoodsPropertyBean> properties) {
        this.context = context;
        this.properties = properties;
    }

    public void setProperties(List<GoodsPropertyBean> properties) {
        this.properties = properties;
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties.get(position);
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
            // Inflated without a parent, so the root layout params of the row layout are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_screen_sort_list_item_layout, null);
            holder = new ViewHolder();
            holder.sortNameTv = (TextView) convertView.findViewById(R.id.goods_sort_name_tv);
            holder.sortSelectedTv = (TextView) convertView.findViewById(R.id.goods_sort_selected_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsPropertyBean bean = properties.get(position);
        holder.sortNameTv.setText(bean.getName());
        // Nothing chosen means no filter on this row.
        String selected = bean.getSelected_property();
        // For example, null or "" shows 全部, while any other chosen value is shown as it is.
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
