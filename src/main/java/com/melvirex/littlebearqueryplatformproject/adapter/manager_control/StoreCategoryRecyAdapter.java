/*
 * Shows goods categories in a RecyclerView. Each row gets the child category's name and a picture
 * loaded with Glide from an absolute URL. A click reports the view, its current position and the
 * bound bean to a listener set by the caller. The listener is read at bind time, so
 * setOnItemClickListener must be called before rows are bound, or those rows get no click handler.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store.GoodsCategoryBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;

import java.util.ArrayList;

public class StoreCategoryRecyAdapter extends RecyclerView.Adapter<StoreCategoryRecyAdapter.ViewHolder> {


    Context context;
    ArrayList<GoodsCategoryBean.DataBean.ChildrenBean> categories ;

    private OnItemClickLitener itemClickListener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, GoodsCategoryBean.DataBean.ChildrenBean categoryChildBean);
    }

    public StoreCategoryRecyAdapter(Context context, ArrayList<GoodsCategoryBean.DataBean.ChildrenBean> childrens) {
        this.context = context;
        this.categories = childrens;
    }

    public void setOnItemClickListener(OnItemClickLitener mOnItemClickLitener) {
        this.itemClickListener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach false gives the row the parent's layout params
        // and leaves attaching it to RecyclerView.
        ViewHolder viewHolder= new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_goods_category,parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GoodsCategoryBean.DataBean.ChildrenBean childrenBean = categories.get(position);
        holder.nameView.setText(childrenBean.getCat());
        // The picture path is appended to the socketServerPhp base and passed through
        // BearUtils.toAbsoluteUrl before Glide loads it into the row's image view.
        Glide.with(context).load(BearUtils.toAbsoluteUrl(RequestFactory.getRequestFactory().socketServerPhp + childrenBean.getPic())).into(holder.imageView);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, so it reflects the
                    // holder's place in the current layout; the bean passed along is still the one
                    // bound.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos,childrenBean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return categories!=null?categories.size():0;
    }

    // viewholder
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.img_goods_category);
            this.nameView = (TextView) view.findViewById(R.id.tv_goods_category_name);
        }
    }
}
