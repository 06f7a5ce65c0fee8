/*
 * Supplies rows for a product list widget from a list of ProductEntity objects and reports row
 * actions back to its owner through a Handler. getView reuses row views via a ViewHolder kept in
 * the view's tag, fills a summary area and a hidden detail panel, and attaches click listeners
 * that capture the row's entity and position. Tapping the title sends message 6 with the entity's
 * jd_url. Tapping the collect button posts a collect or cancel request, and on a success code
 * sends message 7 with the new status and position. The adapter never changes an entity's flags
 * itself, so icons only change after the data changes and the list redraws.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product.ProductEntity;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ProductListAdapter extends BaseAdapter{

    /**
     * Receiver of every row event: what 6 carries jd_url from a title tap, and what 7 carries
     * collectionStatus and position after a successful collect or cancel.
     */
    private Handler handler;
    /**
     * Used to inflate rows, load images and animations, show toasts and open login.
     */
    Context context;
    /**
     * Shared by reference with the caller, so the caller's later edits to this list are what
     * getCount and getView see.
     */
    private ArrayList<ProductEntity> products = new ArrayList<>();

    public ProductListAdapter(Context context, ArrayList<ProductEntity> products, Handler handler) {
        this.context = context;
        this.products = products;
        this.handler = handler;
    }



    /**
     * Only swaps the reference; the caller must still call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setProducts(ArrayList<ProductEntity> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    /**
     * Returns the whole list whatever the index; a caller wanting one product must index into it
     * itself.
     */
    @Override
    public Object getItem(int i) {
        return products;
    }

    /**
     * The position doubles as the id, so ids only stay tied to a product while the list order
     * stays the same.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ProductEntity entity = products.get(position);
        final ViewHolder holder;
        // With no recycled view, a new row is inflated, a holder is built for it and kept in the
        // tag so later calls can reuse it; with a null parent the row root's layout_ attributes
        // are not applied.
        if (view == null){
            view = LayoutInflater.from(context).inflate(
                    R.layout.product_list_item_layout, null);
            // The holder constructor already binds these fields through ButterKnife; the
            // findViewById calls below assign the same ids again.
            holder = new ViewHolder(view);
            holder.productDetailLaout = (LinearLayout) view.findViewById(R.id.product_detail_laout);
            holder.showProductMsgLayout = (FrameLayout) view.findViewById(R.id.show_product_msg_layout);
            holder.dismissProductMsgLayoutView = view.findViewById(R.id.dismiss_product_msg_layout_view);
            holder.addGoodsSelectedImg = (ImageView) view.findViewById(R.id.add_goods_selected_img);
            holder.productListGoodsImg = (SimpleDraweeView) view.findViewById(R.id.product_list_goods_img);
            holder.productListGoodsTitleDescTv = (TextView) view.findViewById(R.id.product_list_goods_title_desc_tv);
            holder.productListGoodsModelTv = (TextView) view.findViewById(R.id.product_list_goods_model_tv);
            holder.productListGoodsPriceTv = (TextView) view.findViewById(R.id.product_list_goods_price_tv);
            holder.dismissProductLayoutGoodsnameTv = (TextView) view.findViewById(R.id.dismiss_product_layout_goodsname_tv);
            holder.dismissProductLayoutCollectTv = (FrameLayout) view.findViewById(R.id.dismiss_product_layout_collect_tv);
            holder.dismissProductLayoutCollectImg = (ImageView) view.findViewById(R.id.dismiss_product_layout_collect_img);
            holder.dismissProductLayoutGoodsmodelTv = (TextView) view.findViewById(R.id.dismiss_product_layout_goodsmodel_tv);
            holder.dismissProductLayoutGoodsstandardTv = (TextView) view.findViewById(R.id.dismiss_product_layout_goodsstandard_tv);
            holder.dismissProductLayoutGoodsqualityTimeTv = (TextView) view.findViewById(R.id.dismiss_product_layout_goodsquality_time_tv);
            holder.dismissProductLayoutGoodsSupplyTv = (TextView) view.findViewById(R.id.dismiss_product_layout_goods_supply_tv);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
            // A recycled row that last showed another position has its detail panel closed, so an
            // open panel does not move to a different product. For example, row 3 is left open and
            // scrolled off, and its view is reused for row 12; 3 differs from 12, so the panel is
            // hidden.
            if (holder.boundPosition != position){
                holder.productDetailLaout.setVisibility(View.GONE);
            }
        }
        // Recorded after the check so the next reuse of this view compares against the position it
        // shows now.
        holder.boundPosition = position;

        // Every property is set in both branches because a recycled view still carries the
        // previous row's state.
        if (entity.isSelected()){
            holder.addGoodsSelectedImg.setVisibility(View.VISIBLE);
        }else {
            holder.addGoodsSelectedImg.setVisibility(View.GONE);
        }

        if (entity.isCollection()){
            holder.dismissProductLayoutCollectImg.setImageResource(R.mipmap.collected_img);
        }else {
            holder.dismissProductLayoutCollectImg.setImageResource(R.mipmap.collect_img);
        }

        BitmapUtils.displayImage(context, holder.productListGoodsImg, R.mipmap.img_placeholder, entity.getImageUrl());
        holder.productListGoodsTitleDescTv.setText(entity.getProductName());
        // Adding an empty string makes the argument a String, so setText takes it as text rather
        // than, for an int, as a resource id; a null value would show as the word null.
        holder.productListGoodsModelTv.setText(entity.getModelNumber()+"");
        holder.productListGoodsPriceTv.setText(entity.getPrice());

        holder.dismissProductLayoutGoodsnameTv.setText(entity.getProductName());
        holder.dismissProductLayoutGoodsmodelTv.setText(entity.getModelNumber()+"");
        holder.dismissProductLayoutGoodsstandardTv.setText(entity.getNorms()+"");
        // Shelf life is shown followed by a year unit.
        holder.dismissProductLayoutGoodsqualityTimeTv.setText(entity.getShelf_life()+"年");
        holder.dismissProductLayoutGoodsSupplyTv.setText(entity.getShopName());

        // Listeners are replaced on every getView call so each captures the entity, position and
        // holder this row shows now, not those of an earlier use of the view.
        holder.productListGoodsTitleDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only jd_url goes in the bundle; what is done with it is left to the owner of
                // handler.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("jd_url",entity.getJd_url());
                message.setData(bundle);
                message.what = 6;
                handler.sendMessage(message);
            }
        });

        // Toggles the row's detail panel by its own visibility. The push_bottom_in animation is
        // attached only when opening.
        holder.showProductMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state but VISIBLE, including INVISIBLE, counts as closed and opens the
                // panel.
                if (holder.productDetailLaout.getVisibility() != View.VISIBLE){
                    holder.productDetailLaout.setVisibility(View.VISIBLE);

                    holder.productDetailLaout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
                }else {
                    holder.productDetailLaout.setVisibility(View.GONE);
                }
            }
        });

        holder.dismissProductMsgLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown is also false when an ancestor is hidden, so nothing happens then.
                if (holder.productDetailLaout.isShown()){
                    holder.productDetailLaout.setVisibility(View.GONE);
                    holder.productDetailLaout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
                }
            }
        });

        holder.dismissProductLayoutCollectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request chosen follows the entity's current flag, which this adapter never
                // changes itself, so a second tap before the data changes repeats the same
                // request.
                if (entity.isCollection()){
                    cancelCollectProduct(entity.getProductId(), position);
                }else {
                    collectProduct(entity.getProductId(),position);
                }
            }
        });

        return view;
    }

    /**
     * Sends {"objectId": objectId} as JSON to the collectGoods path under socketServerWww. A code
     * of 0 sends message 7 with collectionStatus true and the captured position, and code 3 opens
     * login. Any other code is ignored without feedback, and a transport error only shows a retry
     * toast.
     */
    private void collectProduct(String objectId, final int position){
        Map<String, Object> result = new HashMap<>();
        result.put("objectId", objectId);
        String json = JSON.toJSONString(result);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/h5/collectGoods", json, new MyResultCallback<ResponseBean>(){
            @Override
            public void onError(Request request, Exception e) {
                // Toast text: server busy or network timeout, please retry.
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 0){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("collectionStatus", true);
                    bundle.putInt("position", position);
                    Message message = new Message();
                    message.what = 7;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }else if (response.getStatus().getCode() == 3){
                    //未登录
                    NotLogin.toLogin(context);
                }
            }
        });
    }

    /**
     * Same as collectProduct but against the cancleCollectGoods path, and success reports
     * collectionStatus false.
     */
    private void cancelCollectProduct(String objectid, final int position){
        Map<String, Object> result = new HashMap<>();
        result.put("objectId", objectid);
        String json = JSON.toJSONString(result);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/price/h5/cancleCollectGoods", json, new MyResultCallback<ResponseBean>(){
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(context, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 0){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("collectionStatus", false);
                    bundle.putInt("position", position);
                    Message message = new Message();
                    message.what = 7;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }else if (response.getStatus().getCode() == 3){
                    //未登录
                    NotLogin.toLogin(context);
                }
            }
        });
    }

    /**
     * Holds one row's views and is stored in the row view's tag; its fields are filled by
     * ProductListAdapter$ViewHolder_ViewBinding when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.product_list_goods_img)
        SimpleDraweeView productListGoodsImg;
        @BindView(R.id.product_list_goods_title_desc_tv)
        TextView productListGoodsTitleDescTv;
        @BindView(R.id.product_list_goods_model_tv)
        TextView productListGoodsModelTv;
        @BindView(R.id.product_list_goods_price_tv)
        TextView productListGoodsPriceTv;
        @BindView(R.id.dismiss_product_layout_goodsname_tv)
        TextView dismissProductLayoutGoodsnameTv;
        @BindView(R.id.dismiss_product_layout_collect_tv)
        FrameLayout dismissProductLayoutCollectTv;
        @BindView(R.id.dismiss_product_layout_collect_img)
        ImageView dismissProductLayoutCollectImg;
        @BindView(R.id.dismiss_product_layout_goodsmodel_tv)
        TextView dismissProductLayoutGoodsmodelTv;
        @BindView(R.id.dismiss_product_layout_goodsstandard_tv)
        TextView dismissProductLayoutGoodsstandardTv;
        @BindView(R.id.dismiss_product_layout_goodsquality_time_tv)
        TextView dismissProductLayoutGoodsqualityTimeTv;
        @BindView(R.id.dismiss_product_layout_goods_supply_tv)
        TextView dismissProductLayoutGoodsSupplyTv;
        @BindView(R.id.show_product_msg_layout)
        FrameLayout showProductMsgLayout;
        @BindView(R.id.dismiss_product_msg_layout_view)
        View dismissProductMsgLayoutView;
        @BindView(R.id.product_detail_laout)
        LinearLayout productDetailLaout;
        @BindView(R.id.add_goods_selected_img)
        ImageView addGoodsSelectedImg;
        /**
         * Position this row view last displayed, compared in getView to decide whether its detail
         * panel must be closed on reuse.
         */
        int boundPosition;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
