/*
 * Feeds a ListView with one row per BudgetMaterialVO. Each row shows the material's picture,
 * category name, norms, quantity with unit and carry fee in yuan. It also shows either carried
 * weight in kilograms or volume in cubic metres. getView takes the record at the row position and
 * inflates and caches a ViewHolder only when no recycled row is passed in. It then fills the views
 * from that record. Fee and weight are rounded to two decimals, then passed through a
 * thousands-grouping DecimalFormat.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 搬运费明细ListView的Adapter
 */

public class CarryFeeDetailListItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, held by reference. Row
     * count and contents follow whatever that list holds whenever the ListView asks.
     */
    private List<BudgetMaterialVO> records = new ArrayList<>();
    Handler handler;

    public CarryFeeDetailListItemAdapter(Context context, List<BudgetMaterialVO> records, Handler handler) {
        this.context = context;
        this.records = records;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // The row count is the list's size, so an empty list shows no rows. A null list passed to
        // the constructor makes this call throw.
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The record is fetched before the recycled-view check, so both paths fill the row from
        // it. The position must be below getCount().
        final BudgetMaterialVO bean = records.get(i);
        if (view == null) {
            // Inflating with a null parent means the layout parameters on the row root in the XML
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.carry_fee_project_layout,null);
            holder = new ViewHolder(view);
            holder.constructionItemProjectImg = (SimpleDraweeView) view.findViewById(R.id.construction_item_project_img);
            holder.constructionItemGoodsDescTv = (TextView) view.findViewById(R.id.construction_item_goods_desc_tv);
            holder.constructionItemMaterialStanderdTv = (TextView) view.findViewById(R.id.construction_item_material_standerd_tv);
            holder.constructionItemMainMaterialPriceTv = (TextView) view.findViewById(R.id.construction_item_main_material_price_tv);
            holder.constructionItemMainMaterialWeightTv = (TextView) view.findViewById(R.id.construction_item_main_material_weight_tv);
            holder.constructionItemMaterialCarryFeeTv = (TextView) view.findViewById(R.id.construction_item_material_carry_fee_tv);
            holder.constructionItemMainMaterialUnitnameTv = (TextView) view.findViewById(R.id.construction_item_main_material_unitname_tv);
            holder.constructionItemMainMaterialWeightUnitnameTv = (TextView) view.findViewById(R.id.construction_item_main_material_weight_unitname_tv);
            // The holder is stored as the view's tag, so a recycled row reaches the else branch
            // and skips all eight lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BitmapUtils.loadImage(context,holder.constructionItemProjectImg,R.mipmap.img_placeholder,bean.getPicUrl());
        holder.constructionItemGoodsDescTv.setText(bean.getCategoryName());
        holder.constructionItemMaterialStanderdTv.setText(bean.getNorms());
        // The quantity is turned into text by concatenation and shown in the view whose id names
        // price. The unit name goes into its own view on the next line.
        holder.constructionItemMainMaterialPriceTv.setText("" + bean.getQuantity());
        holder.constructionItemMainMaterialUnitnameTv.setText(bean.getUnitName());
        float f = bean.getCarryFee();
        // Rounds the fee to two decimals by scaling to cents. For example, 12.346 becomes 1234.6,
        // rounds to 1235, and divides back to 12.35. Math.round on a float returns an int, so fees
        // above about 21,474,836.47 saturate at that value.
        float a = Math.round(f * 100) / 100f;
        // The pattern groups thousands with commas and prints at most two decimals, dropping
        // trailing zeros. So 1234.5 shows as ￥1,234.5 and 12.0 shows as ￥12.
        DecimalFormat df1 = new DecimalFormat("###,###,###.##");
        holder.constructionItemMaterialCarryFeeTv.setText("￥" + df1.format(a));
        // carryType chooses the measure: 1 shows weight in KG and 0 shows volume in m³. Any other
        // value leaves both views untouched, so a recycled row keeps the text it last displayed.
        if(bean.getCarryType() == 1){
            // Weight is packingWeight times quantity, rounded to two decimals like the fee: 0.25 ×
            // 3 gives 0.75.
            float weight = Math.round( bean.getPackingWeight() * bean.getQuantity() * 100 ) / 100f;//搬运重量
            // The weight is already rounded, but it still goes through the grouping pattern, so
            // 1500.5 prints as 1,500.5.
            DecimalFormat df = new DecimalFormat("###,###,###.##");
            holder.constructionItemMainMaterialWeightTv.setText("" + df.format(weight));
            holder.constructionItemMainMaterialWeightUnitnameTv.setText("KG");
        }else if(bean.getCarryType() == 0){//显示的是立方体积
            DecimalFormat df = new DecimalFormat("###,###,###.##");
            // Volume is packingVolume times quantity with no rounding beforehand. The pattern
            // alone cuts it to two decimals with DecimalFormat's default half-even rounding, so
            // 0.125 shows as 0.12.
            holder.constructionItemMainMaterialWeightTv.setText("" + df.format(bean.getPackingVolume() * bean.getQuantity()));
            holder.constructionItemMainMaterialWeightUnitnameTv.setText("m³");
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.construction_item_project_img)
        SimpleDraweeView constructionItemProjectImg;
        @BindView(R.id.construction_item_goods_desc_tv)
        TextView constructionItemGoodsDescTv;
        @BindView(R.id.construction_item_material_standerd_tv)
        TextView constructionItemMaterialStanderdTv;
        @BindView(R.id.construction_item_main_material_price_tv)
        TextView constructionItemMainMaterialPriceTv;
        @BindView(R.id.construction_item_main_material_weight_tv)
        TextView constructionItemMainMaterialWeightTv;
        @BindView(R.id.construction_item_material_carry_fee_tv)
        TextView constructionItemMaterialCarryFeeTv;
        @BindView(R.id.construction_item_main_material_unitname_tv)
        TextView constructionItemMainMaterialUnitnameTv;
        @BindView(R.id.construction_item_main_material_weight_unitname_tv)
        TextView constructionItemMainMaterialWeightUnitnameTv;

        /**
         * ButterKnife.bind fills every annotated field from the passed view at construction time
         * and throws if any id is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
