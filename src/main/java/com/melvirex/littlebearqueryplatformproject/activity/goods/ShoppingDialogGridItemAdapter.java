/*
 * Feeds a list of CategoryBean entries to an adapter view, showing each entry's cat text in one
 * inflated cell. Row views are recycled through a ViewHolder stored as the view's tag, so
 * inflation and lookup happen only when no view is passed in.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDialogGridItemAdapter extends BaseAdapter{

    private Context context;
    private List<CategoryBean> categorys = new ArrayList<>();

    public ShoppingDialogGridItemAdapter(Context context,List<CategoryBean> categorys){
        this.context = context;
        this.categorys = categorys;
    }

    /**
     * Swaps the backing list by reference; the adapter view only redraws after
     * notifyDataSetChanged is called.
     */
    public void setCategorys(List<CategoryBean> categorys){
        this.categorys = categorys;
    }

    @Override
    public int getCount() {
        return categorys.size();
    }

    @Override
    public Object getItem(int position) {
        return categorys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow index and not content when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CategoryBean entity = categorys.get(position);
        ViewHolder viewHolder = null;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.shopping_dialog_grid_item_layout, null);
            viewHolder = new ViewHolder(view);
            viewHolder.gridItemLayoutBtn = (TextView)view.findViewById(R.id.grid_item_layout_btn);
            // The holder is kept as the tag so a recycled view skips inflation and lookup in the
            // else branch.
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set on every call, new or recycled, because a recycled cell still shows the text of its
        // previous position.
        viewHolder.gridItemLayoutBtn.setText(entity.getCat());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.grid_item_layout_btn) TextView gridItemLayoutBtn;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
