/*
 * Supplies a grid with one cell per area entry of a statement response. Each cell shows a picture,
 * the area description and the area cost. getView either reuses the ViewHolder cached on a
 * recycled cell or inflates coast_statement_grid_item and caches a new one. It then fills the
 * three views from the entry at that position.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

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
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryStatementCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 这是显示房间网格布局的Adapter
 */

public class CoastStatementGridAdapter extends BaseAdapter {
    /**
     * This list is public and held by reference, so the grid shows whatever it contains at the
     * next redraw. Positions index straight into it.
     */
    public List<QuaryStatementCallBackBean.DataEntity.ListEntity> entities ;
    Context context;

    public CoastStatementGridAdapter(Context context, List<QuaryStatementCallBackBean.DataEntity.ListEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the entry itself, which is the same object getView reads for that position.
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an entry's id changes when entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        QuaryStatementCallBackBean.DataEntity.ListEntity entity = entities.get(i);
        if(view == null){
            // A null parent means the root layout parameters in the cell's XML are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.coast_statement_grid_item,null);
            holder = new ViewHolder(view);
            holder.coastStatementGridImg = (SimpleDraweeView)view.findViewById(R.id.coast_statement_grid_img);
            holder.coastStatementGridDescTv = (TextView)view.findViewById(R.id.coast_statement_grid_desc_tv);
            holder.coastStatementGridCoastTv = (TextView)view.findViewById(R.id.coast_statement_grid_coast_tv);
            // The holder rides on the view's tag, so a recycled cell gets it back in the else
            // branch without new lookups.
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        //显示的图片
        BitmapUtils.loadImage(context,holder.coastStatementGridImg,R.mipmap.img_placeholder,entity.getPicUrl());
        //描述
        holder.coastStatementGridDescTv.setText(entity.getAreaCodeDesc());
        //显示的费用
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // The cost goes through a thousands-grouping pattern with at most two decimals and no
        // currency sign. For example, 1234567.891 shows as 1,234,567.89 and 1200 shows as 1,200.
        holder.coastStatementGridCoastTv.setText("" + df.format(entity.getAreaCost()));
        return view;
    }

    /**
     * Caches the three views of one cell. The ids must exist in the inflated layout, because
     * ButterKnife.bind in the constructor fails otherwise.
     */
    static class ViewHolder {
        @BindView(R.id.coast_statement_grid_img)
        SimpleDraweeView coastStatementGridImg;
        @BindView(R.id.coast_statement_grid_desc_tv)
        TextView coastStatementGridDescTv;
        @BindView(R.id.coast_statement_grid_coast_tv)
        TextView coastStatementGridCoastTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
