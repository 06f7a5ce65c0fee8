/*
 * Supplies a category grid with one cell per material type in a statement response. Each cell
 * shows the type's picture, its name and its price. It uses the same cell layout and holder
 * pattern as the other grid adapters. getView reuses a cached holder from a recycled cell or
 * inflates the layout and tags a new holder, then fills the three views from the entry at that
 * position.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryStatementCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 *   分类九宫格模型的Adapter
 */

public class CoastStatementSortGridAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so changes to it show at the next redraw. Each
     * position in getView indexes straight into it.
     */
    List<QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity> materialTypes;
    Context context;

    public CoastStatementSortGridAdapter(Context context, List<QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity> materialTypesEntities) {
        this.context = context;
        this.materialTypes = materialTypesEntities;
    }

    @Override
    public int getCount() {
        return materialTypes.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the material-type entry at the position, the same object getView reads.
        return materialTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are tied to list order rather than to entries.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity entity = materialTypes.get(i);
        if(view == null){
            // Inflating with a null parent drops the root layout parameters in the cell XML.
            view = LayoutInflater.from(context).inflate(R.layout.coast_statement_grid_item,null);
            holder = new ViewHolder(view);
            holder.coastStatementGridImg = (ImageView)view.findViewById(R.id.coast_statement_grid_img);
            holder.coastStatementGridDescTv = (TextView)view.findViewById(R.id.coast_statement_grid_desc_tv);
            holder.coastStatementGridCoastTv = (TextView)view.findViewById(R.id.coast_statement_grid_coast_tv);
            // The holder stored as the tag is what the else branch reads back for recycled cells.
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        //显示的图片
        BitmapUtils.loadImage(context,holder.coastStatementGridImg,R.mipmap.img_placeholder,entity.getPicUrl());
        //描述
        holder.coastStatementGridDescTv.setText(entity.getName());
        //显示的费用
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // Shows getPrice, where the material grid shows getMaterialPrice for the same entity type.
        // Thousands are grouped and at most two decimals are kept, so 2500.5 shows as 2,500.5.
        holder.coastStatementGridCoastTv.setText("" + df.format(entity.getPrice()));
        return view;
    }


    /**
     * Caches one cell's three views. The constructor's ButterKnife.bind throws if the inflated
     * layout lacks any of these ids.
     */
    static class ViewHolder {
        @BindView(R.id.coast_statement_grid_img)
        ImageView coastStatementGridImg;
        @BindView(R.id.coast_statement_grid_desc_tv)
        TextView coastStatementGridDescTv;
        @BindView(R.id.coast_statement_grid_coast_tv)
        TextView coastStatementGridCoastTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
