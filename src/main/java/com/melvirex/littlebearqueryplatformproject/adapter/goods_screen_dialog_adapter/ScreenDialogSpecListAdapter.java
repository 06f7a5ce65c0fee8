package com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecItemBean;

import java.util.List;

/**
 * Single-choice list of the items of one goods spec; a selected item shows the check mark.
 */
public class ScreenDialogSpecListAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsSpecItemBean> items;

    public ScreenDialogSpecListAdapter(Context context, List<GoodsSpecItemBean> items) {
        this.context = context;
        // Kept by reference; the owner changes the selection in this list and notifies.
        this.items = items;
    }

    public void setItems(List<GoodsSpecItemBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_skill_list_item_layout, null);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.id_num);
            holder.selectedImg = (ImageView) convertView.findViewById(R.id.selected_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSpecItemBean item = items.get(position);
        holder.nameTv.setText(item.getName());
        // Set in both states, because a recycled row may still show another item's mark.
        holder.selectedImg.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        ImageView selectedImg;
    }
}
