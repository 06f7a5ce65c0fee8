package com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.CategoryBean;

import java.util.List;

/**
 * Single-choice list of the goods categories of the collection filter; a selected category shows the check mark.
 */
public class ProductDialogMyCollectionListAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryBean> categories;

    public ProductDialogMyCollectionListAdapter(Context context, List<CategoryBean> categories) {
        this.context = context;
        // Kept by reference; the owner changes the selection in this list and notifies.
        this.categories = categories;
    }

    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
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
        CategoryBean item = categories.get(position);
        holder.nameTv.setText(item.getCat());
        // Set in both states, because a recycled row may still show another item's mark.
        holder.selectedImg.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        ImageView selectedImg;
    }
}
