/*
 * Shows goods in a RecyclerView in one of three layouts, chosen by a mark fixed at construction.
 * Mark 1 gives discount cards and mark 0 gives new-arrival cards, both read from goodsNewBeans;
 * any other value, including the default -1, gives full listing rows read from allGoodsBeans. The
 * two constructors fill different lists, and holder creation, binding and item count all follow
 * mark, so the list read matches the layout. Each row loads its picture through loadImage and
 * opens WebViewActivity on a mall detail page when tapped.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store.GoodsListBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store.GoodsNewBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;

import java.util.ArrayList;

public class GoodsRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<GoodsListBean.AllGoodsBeans> allGoodsBeans;
    private ArrayList<GoodsNewBean.GoodsBean> goodsNewBeans;
    /**
     * -1 selects the full listing layout, and only the three-argument constructor changes it.
     */
    private int mark = -1;

    public GoodsRecyAdapter(Context context, ArrayList<GoodsListBean.AllGoodsBeans> allGoodsBeans) {
        this.context = context;
        this.allGoodsBeans = allGoodsBeans;
    }

    /**
     * Meant for mark 0 or 1. Any other mark here selects the listing path, whose list stays null,
     * so the count is zero.
     */
    public GoodsRecyAdapter(Context context, ArrayList<GoodsNewBean.GoodsBean> goodsBeans, int mark) {
        this.context = context;
        this.goodsNewBeans = goodsBeans;
        this.mark = mark;
    }


    /**
     * Forwards the default, which gives every position the same type; the layout is decided by
     * mark, not by view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Switches on mark rather than viewType, so every holder this adapter creates has the same
        // class.
        switch (mark) {
            case 1:
                viewHolder = new GoodsDiscountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_discount, parent, false));
                break;
            case 0:
                viewHolder = new GoodsNewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_new, parent, false));
                break;
            default:
                viewHolder = new GoodsListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, fixed by mark, decides which list and fields are bound.
        if (holder instanceof GoodsNewViewHolder) {
            //上架新品
            final GoodsNewBean.GoodsBean goodsBean = goodsNewBeans.get(position);
            GoodsNewViewHolder newHolder = (GoodsNewViewHolder) holder;
            newHolder.nameText.setText(goodsBean.getMaterialName());
            loadImage(goodsBean.getPic(), newHolder.imageView);
            // Listeners are reset on every bind and capture this position's bean, so a recycled
            // row opens the goods it now shows.
            newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // For spec id 7, the page is the H5 base followed by home/gk/mall/detail/7.
                    intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/mall/detail/" + goodsBean.getSpecId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof GoodsDiscountViewHolder) {
            //折扣
            final GoodsNewBean.GoodsBean goodsBean = goodsNewBeans.get(position);
            GoodsDiscountViewHolder newHolder = (GoodsDiscountViewHolder) holder;
            // A percent of 20 shows as 省20%.
            newHolder.percentText.setText("省" + goodsBean.getZhekou_percent() + "%");
            loadImage(goodsBean.getPic(), newHolder.imageView);
            newHolder.nameText.setText(goodsBean.getMaterialName());
            newHolder.discountPriceText.setText("￥" + goodsBean.getZhekou_price());
            //添加删除线
            newHolder.priceText.setPaintFlags(newHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The strike-through flag set just above is OR'd into the existing paint flags,
            // keeping the others, and setting it again on rebind changes nothing.
            newHolder.priceText.setText("原价:￥" + goodsBean.getPrice());
            newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/mall/detail/" + goodsBean.getSpecId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof GoodsListViewHolder) {
            // Listing rows link by product id, whereas new and discount rows link by spec id.
            final GoodsListBean.AllGoodsBeans allGoodsBean = allGoodsBeans.get(position);
            GoodsListViewHolder goodsViewHolder = (GoodsListViewHolder) holder;
            loadImage(allGoodsBean.getImageUrl(), goodsViewHolder.imageView);
            goodsViewHolder.nameText.setText(allGoodsBean.getMaterialName());
            goodsViewHolder.brandText.setText(allGoodsBean.getBrand());
            // A null property list would throw here. Property names are joined with trailing
            // spaces before the spec text; for example, names A and B, norms N and model M give A
            // B 规格:N 型号:M.
            if (allGoodsBean.getSelfPropertyList().size() > 0) {
                String selfPropertyStr = "";
                for (SelfProperty selfProperty : allGoodsBean.getSelfPropertyList()) {
                    selfPropertyStr += ((selfProperty.getName()) + " ");
                }
                goodsViewHolder.normsText.setText(selfPropertyStr + "规格:" + allGoodsBean.getNorms() + " 型号:" + allGoodsBean.getModelNumber());
            } else {
                goodsViewHolder.normsText.setText("规格:" + allGoodsBean.getNorms() + " 型号:" + allGoodsBean.getModelNumber());
            }
            goodsViewHolder.priceText.setText("￥" + allGoodsBean.getPrice());
            goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/mall/detail/" + allGoodsBean.getProductId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置图片
     */
    private void loadImage(String imgUrl, ImageView imageView) {
        // A URL starting with http, https included, is used as given; anything else is taken as a
        // path and appended to the PHP server base, so /img/a.png becomes that base plus
        // /img/a.png. Both go through BearUtils.toAbsoluteUrl, and a null imgUrl throws here.
        if (imgUrl.startsWith("http")) {
            imgUrl = BearUtils.toAbsoluteUrl(imgUrl);
        } else {
            imgUrl = BearUtils.toAbsoluteUrl(RequestFactory.getRequestFactory().socketServerPhp + imgUrl);
        }
        Glide.with(context).load(imgUrl).into(imageView);
    }

    @Override
    public int getItemCount() {
        // The count follows the same mark split as holder creation, and a null list on the chosen
        // path counts as zero.
        int count = 0;
        switch (mark) {
            case 0:
            case 1:
                //新品or 折扣
                if (goodsNewBeans != null) {
                    count = goodsNewBeans.size();
                }
                break;
            default:
                if (allGoodsBeans != null) {
                    count = allGoodsBeans.size();
                }
                break;
        }
        return count;
    }

    /**
     * Listing row with picture, name, brand, spec line and price.
     */
    static class GoodsListViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView brandText;
        TextView normsText;
        TextView priceText;

        public GoodsListViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_goods_pic);
            nameText = (TextView) view.findViewById(R.id.tv_goods_name);
            brandText = (TextView) view.findViewById(R.id.tv_goods_brand);
            normsText = (TextView) view.findViewById(R.id.tv_goods_norms);
            priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }

    /**
     * Discount card; its priceText gets the strike-through when bound.
     */
    static class GoodsDiscountViewHolder extends RecyclerView.ViewHolder {
        TextView percentText;//折扣
        ImageView imageView;//图片
        TextView nameText;//名称
        TextView discountPriceText;//折扣价格
        TextView priceText;//原价格

        public GoodsDiscountViewHolder(View view) {
            super(view);
            percentText = (TextView) view.findViewById(R.id.tv_zhekou_percent);
            imageView = (ImageView) view.findViewById(R.id.img_goods_pic);
            nameText = (TextView) view.findViewById(R.id.tv_goods_name);
            discountPriceText = (TextView) view.findViewById(R.id.tv_zhekou_price);
            priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }

    /**
     * New-arrival card with only a picture and a name.
     */
    static class GoodsNewViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;

        public GoodsNewViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_goods_new);
            nameText = (TextView) view.findViewById(R.id.tv_goods_new_name);
        }
    }
}
