/*
 * Binds each GoodsSpecItemBean to a rounded tag from product_dialog_listitem_griditem_layout with
 * the item's name as its text. A selected item gets the orange background and white text; any
 * other item gets the plain rounded background and color_74 text. Tags are recycled through a
 * ViewHolder stored in the view's tag. The look is recomputed from isSelected on every bind, so
 * changing a bean and refreshing the grid is enough to update it.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods_screen_dialog_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecItemBean;

import java.util.List;

/**
 * Tags of the items of one spec in the product dialog: orange when selected, plain otherwise.
 * Selection is changed by the owner.
 */
public class ProductDialogGridItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, since getCount reads its size directly. It is kept by reference, not
     * copied.
     */
    private List<GoodsSpecItemBean> specItems;

    public ProductDialogGridItemAdapter(Context context, List<GoodsSpecItemBean> specItems) {
        this.context = context;
        this.specItems = specItems;
    }

    public void setSpecItems(List<GoodsSpecItemBean> specItems) {
        this.specItems = specItems;
    }

    @Override
    public int getCount() {
        return specItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a caller that changes its selection changes what this
        // adapter shows.
        return specItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params of the tag layout are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_dialog_listitem_griditem_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.specItemLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.spec_item_layout_bg_fl);
            viewHolder.specItemLayoutDescTv = (TextView) convertView.findViewById(R.id.spec_item_layout_desc_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsSpecItemBean specItemBean = specItems.get(position);
        // The text is set on every bind because a recycled tag still shows the previous item's
        // name.
        viewHolder.specItemLayoutDescTv.setText(specItemBean.getName());
        // 根据选中状态设置背景和文字颜色
        if (specItemBean.isSelected()) {
            // Both branches set the background and the text colour, because a recycled tag keeps
            // the look of the item it showed before. Without the else branch, an unselected item
            // could still appear orange.
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_orange_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // The unselected look is the plain rounded background with color_74 text.
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.color_74));
        }
        return convertView;
    }

    /**
     * Caches the text and the background frame so recycled tags skip findViewById.
     */
    static class ViewHolder {
        TextView specItemLayoutDescTv;
        FrameLayout specItemLayoutBgFl;
    }
}
