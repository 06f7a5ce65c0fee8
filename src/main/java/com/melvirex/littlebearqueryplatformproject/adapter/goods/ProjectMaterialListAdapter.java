/*
 * Feeds a list of BudgetMaterialVO entries to an Android list view. Each row shows a material's
 * picture, category, model, norms, price, quantity with unit, total cost and a favourite toggle.
 * getView reuses rows through a ViewHolder stored as the view's tag, fills it from the entry at
 * that position, and attaches a click listener to the toggle frame. A click posts a collect or a
 * cancel request with the material id. On status code 0 the adapter leaves the entry unchanged and
 * sends message what 0 to the supplied Handler with the new status and the row position; on code 3
 * it passes the context to NotLogin.handle.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.BudgetMaterialVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ProjectMaterialListAdapter extends BaseAdapter {
    private Context context;
    private List<BudgetMaterialVO> items = new ArrayList<>();
    /**
     * Receives the result messages of collect and cancel requests; the adapter only sends to it
     * and never reads from it.
     */
    private Handler handler;

    /**
     * The list is kept by reference, not copied, and must not be null because getCount calls size
     * on it.
     */
    public ProjectMaterialListAdapter(Context mContext, List<BudgetMaterialVO> list, Handler mHandler) {
        this.context = mContext;
        this.items = list;
        this.handler = mHandler;
    }

    /**
     * Swaps in a new list by reference; later counts and rows read from that list.
     */
    public void setList(List<BudgetMaterialVO> list) {
        this.items = list;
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
        // The id is just the position: the third row has id 2 whatever entry it holds.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BudgetMaterialVO vo = items.get(position);
        ViewHolder holder;
        // A new row is inflated only when the list view offers no recycled view. Otherwise the
        // holder saved in the tag is reused, so every value below must be set on every call to
        // overwrite the previous row's content.
        if (convertView == null) {
            // With a null parent, the layout parameters declared on the item layout's root are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.project_material_list_item_layout,null);
            holder = new ViewHolder(convertView);

            holder.constructionItemProjectImg = (SimpleDraweeView) convertView.findViewById(R.id.construction_item_project_img);
            holder.constructionItemGoodsDescTv = (TextView) convertView.findViewById(R.id.construction_item_goods_desc_tv);
            holder.constructionItemMaterialDescTv = (TextView) convertView.findViewById(R.id.construction_item_material_desc_tv);
            holder.constructionItemMaterialStanderdTv = (TextView) convertView.findViewById(R.id.construction_item_material_standerd_tv);
            holder.constructionItemLossAmountTv = (TextView) convertView.findViewById(R.id.construction_item_loss_amount_tv);
            holder.constructionItemMainMaterialPriceTv = (TextView) convertView.findViewById(R.id.construction_item_main_material_price_tv);
            holder.constructionItemMaterialSizeTv = (TextView) convertView.findViewById(R.id.construction_item_material_size_tv);
            holder.constructionItemMaterialUnimTv = (TextView) convertView.findViewById(R.id.construction_item_material_unim_tv);
            holder.constructionItemProjectCoastDescTv = (TextView) convertView.findViewById(R.id.construction_item_project_coast_desc_tv);
            holder.constructionItemCollectImg = (ImageView) convertView.findViewById(R.id.construction_item_collect_img);
            holder.priceUnitNameTv = (TextView)convertView.findViewById(R.id.price_unit_name_tv);
            holder.constructionItemCollectFl = (FrameLayout) convertView.findViewById(R.id.construction_item_collect_fl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BitmapUtils.loadImage(context,holder.constructionItemProjectImg,R.mipmap.img_placeholder,vo.getPicUrl());
        holder.constructionItemGoodsDescTv.setText(vo.getCategoryName());
        holder.constructionItemMaterialDescTv.setText("" + vo.getModelNumber());
        holder.constructionItemMaterialStanderdTv.setText(vo.getNorms());
        holder.constructionItemLossAmountTv.setText(vo.getMaterialNorms());
        // The pattern groups thousands and keeps at most two fraction digits, dropping trailing
        // zeros: 1234567.891 shows as 1,234,567.89 and 12.0 as 12.
        holder.constructionItemMainMaterialPriceTv.setText("" + new DecimalFormat("###,###,###.##").format(vo.getPrice()));
        // The unit label reads 元/ followed by the sales unit name, for example 元/m when the unit
        // name is m.
        holder.priceUnitNameTv.setText("元/"+vo.getSalesUnitName());
        holder.constructionItemMaterialSizeTv.setText("" + new DecimalFormat("###,###,###.##").format(vo.getQuantity()));
        holder.constructionItemMaterialUnimTv.setText(vo.getSalesUnitName());
        // The total is price times quantity computed in double. For example, price 12.5 and
        // quantity 4 show as ￥50.
        holder.constructionItemProjectCoastDescTv.setText("￥" + new DecimalFormat("###,###,###.##").format(vo.getPrice().doubleValue() * vo.getQuantity().doubleValue()));

        // Both branches set the frame background and the icon, so a recycled row never keeps the
        // previous entry's collection look.
        if (vo.isCollection()) {
            holder.constructionItemCollectFl.setBackgroundResource(R.drawable.rb_switch_orange);
            holder.constructionItemCollectImg.setImageResource(R.mipmap.collected_img);
        } else {
            holder.constructionItemCollectFl.setBackgroundResource(R.drawable.rb_switch_unselect);
            holder.constructionItemCollectImg.setImageResource(R.mipmap.collect_img);
        }

        // Each call replaces the recycled row's old listener, so a click acts on the vo and
        // position of the current binding. The flag is read at click time, so the request chosen
        // matches the entry's state at that moment.
        holder.constructionItemCollectFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vo.isCollection()) {
                    cancelCollectGoods(vo.getMaterialId(), position);
                } else {
                    collectGoods(vo.getMaterialId(), position);
                }
            }
        });

        return convertView;
    }


    /**
     * Holds the twelve child views of one row. The fields are package-visible so that both the
     * binding class and getView can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.construction_item_project_img)
        SimpleDraweeView constructionItemProjectImg;
        @BindView(R.id.construction_item_goods_desc_tv)
        TextView constructionItemGoodsDescTv;
        @BindView(R.id.construction_item_material_desc_tv)
        TextView constructionItemMaterialDescTv;
        @BindView(R.id.construction_item_material_standerd_tv)
        TextView constructionItemMaterialStanderdTv;
        @BindView(R.id.construction_item_loss_amount_tv)
        TextView constructionItemLossAmountTv;
        @BindView(R.id.construction_item_main_material_price_tv)
        TextView constructionItemMainMaterialPriceTv;
        @BindView(R.id.construction_item_material_size_tv)
        TextView constructionItemMaterialSizeTv;
        @BindView(R.id.construction_item_material_unim_tv)
        TextView constructionItemMaterialUnimTv;
        @BindView(R.id.construction_item_project_coast_desc_tv)
        TextView constructionItemProjectCoastDescTv;
        @BindView(R.id.construction_item_collect_img)
        ImageView constructionItemCollectImg;
        @BindView(R.id.construction_item_collect_fl)
        FrameLayout constructionItemCollectFl;
        @BindView(R.id.price_unit_name_tv)
        TextView priceUnitNameTv;

        ViewHolder(View view) {
            // ButterKnife.bind locates ProjectMaterialListAdapter$ViewHolder_ViewBinding for this
            // class, whose constructor fills every annotated field from view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 收藏商品
     */
    private void collectGoods(long materialId, final int position) {
        // The request body is a JSON object with one key, for example {"objectId":42} for material
        // id 42.
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", materialId);
        String paramsJson = JSON.toJSONString(params);

        String reqUrl = RequestFactory.getRequestFactory().socketServerWww + "home/price/h5/collectGoods";
        OkHttpClientManager.postAsync(reqUrl, paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows a short toast; no message reaches the handler.
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Only codes 0 and 3 are acted on; any other code is ignored without a toast or a
                // message.
                switch (response.getStatus().getCode()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("collectionStatus", true);
                        bundle.putInt("position", position);
                        // Message what 0 is used for both collect and cancel. The receiver tells
                        // them apart by the collectionStatus boolean, true here, and finds the row
                        // by position.
                        Message message = new Message();
                        message.what = 0;
                        message.setData(bundle);
                        handler.sendMessage(message);
                        break;
                    case 3:
                        NotLogin.handle(context);
                        break;
                }

            }
        });
    }

    /**
     * 取消收藏商品
     */
    private void cancelCollectGoods(long materialId, final int position) {
        // Works like collectGoods; the two differ only in the request path and in the
        // collectionStatus value sent.
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", materialId);
        String paramsJson = JSON.toJSONString(params);

        String reqUrl = RequestFactory.getRequestFactory().socketServerWww + "home/price/h5/cancleCollectGoods";
        OkHttpClientManager.postAsync(reqUrl, paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                switch (response.getStatus().getCode()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        // false here tells the handler that the entry at position is no longer
                        // collected.
                        bundle.putBoolean("collectionStatus", false);
                        bundle.putInt("position", position);
                        Message message = new Message();
                        message.what = 0;
                        message.setData(bundle);
                        handler.sendMessage(message);

                        break;
                    case 3:
                        NotLogin.handle(context);
                        break;
                }

            }
        });
    }

}
