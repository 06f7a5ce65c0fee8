/*
 * Feeds a ListView with the user's collected goods, each row showing the goods image, name,
 * specification and price taken from the entry's nested goods data. getView reuses a row view and
 * its holder through the view tag. The entry's edit flag switches the row between two modes. In
 * selection mode a checkbox mirrors the checked flag and the image takes no taps. In browse mode,
 * tapping the image sends the goods link to the handler given at construction. The caller owns the
 * list and redraws after changing it.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.CollectionBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends BaseAdapter {
    Context context;
    private List<CollectionBean> collectionList = new ArrayList<>();
    private Handler handler;

    /**
     * Keeps the caller's list object, not a copy, so flag changes the caller makes on entries
     * appear after a redraw.
     */
    public MyCollectionAdapter(Context mContext, List<CollectionBean> list, Handler mHandler) {
        this.context = mContext;
        this.collectionList = list;
        this.handler = mHandler;
    }

    /**
     * Replaces the reference only; the caller then needs notifyDataSetChanged.
     */
    public void setCollectionList(List<CollectionBean> list) {
        this.collectionList = list;
    }

    @Override
    public int getCount() {
        return collectionList.size();
    }

    @Override
    public Object getItem(int position) {
        return collectionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyCollectionAdapter.ViewHolder holder;
        final CollectionBean entity = collectionList.get(position);
        // The goods data may be null, and both the display and the click handling below check for
        // that.
        final GoodsDetailBean bean = entity.getGoodJson().getData();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_collection_list_item_layout, null);
            holder = new MyCollectionAdapter.ViewHolder(convertView);
            holder.myCollectionListitemCb = (CheckBox) convertView.findViewById(R.id.my_collection_listitem_cb);
            holder.myCollectionGoodsImg = (SimpleDraweeView) convertView.findViewById(R.id.my_collection_goods_img);
            holder.myCollectionListitemGoodsnameTv = (TextView) convertView.findViewById(R.id.my_collection_listitem_goodsname_tv);
            holder.myCollectionListitemGoodsNormsTv = (TextView) convertView.findViewById(R.id.my_collection_listitem_goods_norms_tv);
            holder.myCollectionListitemGoodsPriceTv = (TextView) convertView.findViewById(R.id.my_collection_listitem_goods_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyCollectionAdapter.ViewHolder) convertView.getTag();
        }
        // Each field is written only when its value is non-empty; otherwise the view keeps
        // whatever it already shows. A null bean skips all four.
        if (bean != null) {
            if (!StrUtils.isEmpty(bean.getPic())) {
                BitmapUtils.displayImage(context, holder.myCollectionGoodsImg, R.mipmap.img_placeholder, bean.getPic());
            }
            if (!StrUtils.isEmpty(bean.getName())) {
                holder.myCollectionListitemGoodsnameTv.setText(bean.getName());
            }
            if (!StrUtils.isEmpty(bean.getNorms())) {
                holder.myCollectionListitemGoodsNormsTv.setText(bean.getNorms());
            }
            if (!StrUtils.isEmpty(bean.getPrice())) {
                // The price string is shown after a currency sign, so 199.00 appears as ￥199.00.
                holder.myCollectionListitemGoodsPriceTv.setText("￥" + bean.getPrice());
            }
        }
        if (entity.isEdit()) {
            holder.myCollectionListitemCb.setVisibility(View.VISIBLE);
            // Setting a listener makes a view clickable, and removing it does not undo that, so
            // setClickable(false) is also needed for the image to stop taking taps in edit mode.
            holder.myCollectionGoodsImg.setOnClickListener(null);
            holder.myCollectionGoodsImg.setClickable(false);
            // Checked state is set on every call because a recycled view still carries the
            // previous row's state.
            if (entity.isChecked()) {
                holder.myCollectionListitemCb.setChecked(true);
            } else {
                holder.myCollectionListitemCb.setChecked(false);
            }
        } else {
            // A fresh listener on each call captures this row's bean, so the link sent always
            // belongs to the current row.
            holder.myCollectionGoodsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    // With no goods data the bundle stays empty, and the handler gets what 5 with
                    // no jd_url key.
                    if (bean != null) {
                        bundle.putString("jd_url", bean.getJd_url());
                    }
                    message.setData(bundle);
                    message.what = 5;
                    handler.sendMessage(message);
                }
            });
            holder.myCollectionListitemCb.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.my_collection_listitem_cb)
        CheckBox myCollectionListitemCb;
        @BindView(R.id.my_collection_goods_img)
        SimpleDraweeView myCollectionGoodsImg;
        @BindView(R.id.my_collection_listitem_goodsname_tv)
        TextView myCollectionListitemGoodsnameTv;
        @BindView(R.id.my_collection_listitem_goods_norms_tv)
        TextView myCollectionListitemGoodsNormsTv;
        @BindView(R.id.my_collection_listitem_goods_price_tv)
        TextView myCollectionListitemGoodsPriceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
