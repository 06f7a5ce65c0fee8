/*
 * Adapts a list of goods for a ListView, one row per GoodsDetailBean, showing price, image, name,
 * norms, model number and category. getView inflates a row layout only when no recycled row is
 * given. It keeps the row's views in a ViewHolder stored as the row's tag and reuses that holder
 * when the list recycles the row. Row 0 is labelled as the current item's price and shows the
 * price-change note. Every other row is labelled as an original item's price and hides the note.
 * The caller's list is held by reference, not copied, so count and rows follow its contents when
 * the list view next asks.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.ArrayList;

public class ChangeGoodsAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty but the constructor always replaces it with the caller's list; a null argument
     * would make getCount throw.
     */
    private ArrayList<GoodsDetailBean> goodsList = new ArrayList<>();

    public ChangeGoodsAdapter(Context mContext, ArrayList<GoodsDetailBean> goodsList) {
        context = mContext;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final GoodsDetailBean entity = goodsList.get(position);
        final ViewHolder viewHolder;
        // A null view means no recycled row is available. A fresh row is inflated and its views
        // are bound, and the holder is kept in the tag so a later recycle skips the lookups.
        if (view == null) {
            // Inflating with a null parent means the ListView's layout parameters are not applied
            // to the row's root while inflating.
            view = LayoutInflater.from(context).inflate(R.layout.change_product_list_item_layout, null);
            viewHolder = new ViewHolder(view);

            viewHolder.changeProductItemPriceDescTv = (TextView) view.findViewById(R.id.change_product_item_price_Desc_tv);
            viewHolder.changeProductItemPriceTv = (TextView) view.findViewById(R.id.change_product_item_price_tv);
            viewHolder.changeProductItemPriceChangeDescTv = (TextView) view.findViewById(R.id.change_product_item_price_change_desc_tv);
            viewHolder.changeProductItemProductImg = (SimpleDraweeView) view.findViewById(R.id.change_product_item_product_img);
            viewHolder.changeProductItemMaterialNameDescTv = (TextView) view.findViewById(R.id.change_product_item_material_name_Desc_tv);
            viewHolder.changeProductItemNormsTv = (TextView) view.findViewById(R.id.change_product_item_norms_tv);
            viewHolder.changeProductItemModelDescTv = (TextView) view.findViewById(R.id.change_product_item_model_Desc_tv);
            viewHolder.changeProductItemSortDescTv = (TextView) view.findViewById(R.id.change_product_item_sort_Desc_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Recycled rows keep their last text and visibility, so both branches set the label and
        // the note. For example, a row first shown at position 0 and reused at position 3 gets the
        // original-price label and a hidden note.
        if (position == 0) {
            // Label text meaning "this item's unit price is".
            viewHolder.changeProductItemPriceDescTv.setText("该商品单价为");
            viewHolder.changeProductItemPriceChangeDescTv.setVisibility(View.VISIBLE);
        } else {
            // Label text meaning "the original item's unit price is".
            viewHolder.changeProductItemPriceDescTv.setText("原商品单价为");
            viewHolder.changeProductItemPriceChangeDescTv.setVisibility(View.GONE);
        }

        viewHolder.changeProductItemPriceTv.setText(entity.getPrice());
        // Passes the drawee, the img_placeholder resource and the bean's picture to BitmapUtils,
        // which does the loading.
        BitmapUtils.loadImage(context, viewHolder.changeProductItemProductImg, R.mipmap.img_placeholder, entity.getPic());
        viewHolder.changeProductItemMaterialNameDescTv.setText(entity.getName());
        viewHolder.changeProductItemNormsTv.setText(entity.getNorms());
        viewHolder.changeProductItemModelDescTv.setText(entity.getModelNumber());
        viewHolder.changeProductItemSortDescTv.setText(entity.getCate());
        return view;
    }

    /**
     * Holds one row's views. Its constructor binds the annotated fields through ButterKnife, using
     * the same ids that getView looks up.
     */
    static class ViewHolder {
        @BindView(R.id.change_product_item_price_Desc_tv)
        TextView changeProductItemPriceDescTv;
        @BindView(R.id.change_product_item_price_tv)
        TextView changeProductItemPriceTv;
        @BindView(R.id.change_product_item_price_change_desc_tv)
        TextView changeProductItemPriceChangeDescTv;
        @BindView(R.id.change_product_item_product_img)
        SimpleDraweeView changeProductItemProductImg;
        @BindView(R.id.change_product_item_material_name_Desc_tv)
        TextView changeProductItemMaterialNameDescTv;
        @BindView(R.id.change_product_item_norms_tv)
        TextView changeProductItemNormsTv;
        @BindView(R.id.change_product_item_model_Desc_tv)
        TextView changeProductItemModelDescTv;
        @BindView(R.id.change_product_item_sort_Desc_tv)
        TextView changeProductItemSortDescTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
