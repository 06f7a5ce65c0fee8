/*
 * Shows a list of DemandArea entries as tag-style grid cells, and a tap toggles each area's
 * selected flag. getView inflates a cell or reuses one and writes the area name. It then gives
 * selected areas the orange background with white text and the others the plain background with
 * color_74 text. The click listener changes the DemandArea inside the shared list directly.
 * notifyDataSetChanged then makes every visible cell rebind, so the new look appears only through
 * that redraw.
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
import com.melvirex.littlebearqueryplatformproject.model.bean.model.DemandArea;

import java.util.List;

public class ConfirmAddGoodsGridItemAdapterCopy extends BaseAdapter {
    /**
     * The caller's list itself, stored without copying, so selection toggles made here are visible
     * to the caller.
     */
    private List<DemandArea> demandAreas;
    Context context;

    public ConfirmAddGoodsGridItemAdapterCopy(Context context, List<DemandArea> demandAreas) {
        this.context = context;
        this.demandAreas = demandAreas;
    }

    @Override
    public int getCount() {
        return demandAreas.size();
    }

    @Override
    public Object getItem(int position) {
        return demandAreas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DemandArea area = demandAreas.get(position);
        ViewHolder viewHolder = null;
        // The fields are filled twice, first by ButterKnife.bind in the constructor and then by
        // findViewById here; the tag lets a recycled cell skip both lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_dialog_listitem_griditem_layout, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.specItemLayoutBgFl = (FrameLayout) convertView.findViewById(R.id.spec_item_layout_bg_fl);
            viewHolder.specItemLayoutDescTv = (TextView) convertView.findViewById(R.id.spec_item_layout_desc_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Name, background and text colour are all reset on every call, because a recycled cell
        // still shows the previous position's values.
        viewHolder.specItemLayoutDescTv.setText(area.getAreaName());
        // 根据选中状态设置背景和文字颜色
        if (area.isSelectedFlag()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_orange_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.spec_round_bg);
            viewHolder.specItemLayoutBgFl.setBackground(drawable);
            viewHolder.specItemLayoutDescTv.setTextColor(context.getResources().getColor(R.color.color_74));
        }
        // Flips the item's flag and rebinds the grid, so the tag shows its new look.
        viewHolder.specItemLayoutBgFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // area is the final local from this call, so a reused cell toggles the area it now
                // shows, not the one it was first built for.
                if (area.isSelectedFlag()) {
                    area.setIsSelectedFlag(false);
                } else {
                    area.setIsSelectedFlag(true);
                }
                // Rebinds all cells; for example, tapping a selected area sets its flag to false
                // and its cell goes back to spec_round_bg with color_74 text.
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    /**
     * Holds a cell's two views and is kept as the view tag.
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
