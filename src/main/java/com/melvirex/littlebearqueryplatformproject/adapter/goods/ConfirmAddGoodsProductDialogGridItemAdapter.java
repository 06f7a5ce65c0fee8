/*
 * Renders a list of GoodsSpecItemBean entries as grid cells, showing each name and colouring the
 * cell by its selected state. It only reads isSelected and registers no click handling, so a
 * changed selection shows only once the list items are changed elsewhere and the grid rebinds.
 * Cells reuse the product_dialog_listitem_griditem_layout used by the other grid adapter.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsSpecItemBean;

import java.util.List;

public class ConfirmAddGoodsProductDialogGridItemAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference, so changes the caller makes to items appear on the
     * next rebind.
     */
    private List<GoodsSpecItemBean> specItems;
    Context context;

    public ConfirmAddGoodsProductDialogGridItemAdapter(Context context, List<GoodsSpecItemBean> specItems) {
        this.context = context;
        this.specItems = specItems;
    }

    @Override
    public int getCount() {
        return specItems.size();
    }

    @Override
    public Object getItem(int position) {
        return specItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsSpecItemBean specItemBean = specItems.get(position);
        ViewHolder viewHolder = null;
        // A new cell is inflated only when there is nothing to recycle; a recycled one carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_dialog_listitem_griditem_layout, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.specItemLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.spec_item_layout_bg_fl);
            viewHolder.specItemLayoutDescTv = (TextView) convertView.findViewById(R.id.spec_item_layout_desc_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every property is rewritten on each bind, because a recycled cell still shows another
        // spec's name and colours.
        viewHolder.specItemLayoutDescTv.setText(specItemBean.getName());
        // 根据选中状态设置背景和文字颜色
        if (specItemBean.isSelected()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_orange_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.color_74));
        }
        return convertView;
    }

    /**
     * Holds a cell's two views so a recycled cell needs no lookups.
     */
    class ViewHolder {
        @BindView(R.id.spec_item_layout_desc_tv)
        TextView specItemLayoutDescTv;
        @BindView(R.id.spec_item_layout_bg_fl)
        FrameLayout specItemLayoutBgFl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
