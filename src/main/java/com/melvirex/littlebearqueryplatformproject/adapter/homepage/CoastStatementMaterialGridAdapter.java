/*
 * Supplies a grid with one cell per material type in a statement response. Each cell shows the
 * type's picture, its name and its material price. It inflates the same coast_statement_grid_item
 * layout as the area grid, treating the image as an ImageView. getView reuses a recycled cell's
 * cached holder or creates and tags a new one, then fills the views from the entry at that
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
 *  这是显示材料类型网格布局的Adapter
 */

public class CoastStatementMaterialGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference from the constructor, so the size and entries follow the caller's list. A
     * null list makes getCount throw.
     */
    List<QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity> materialTypes;

    public CoastStatementMaterialGridAdapter(Context context, List<QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity> materialTypes) {
        this.context = context;
        this.materialTypes = materialTypes;
    }

    @Override
    public int getCount() {
        return materialTypes.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the material-type entry at the position, the same object getView uses to fill
        // that cell.
        return materialTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids shift whenever earlier entries are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        QuaryStatementCallBackBean.DataEntity.MaterialTypesEntity entity = materialTypes.get(i);
        if(view == null){
            // A null parent leaves the root layout parameters in the cell XML unapplied.
            view = LayoutInflater.from(context).inflate(R.layout.coast_statement_grid_item,null);
            holder = new ViewHolder(view);
            holder.coastStatementGridImg = (ImageView)view.findViewById(R.id.coast_statement_grid_img);
            holder.coastStatementGridDescTv = (TextView)view.findViewById(R.id.coast_statement_grid_desc_tv);
            holder.coastStatementGridCoastTv = (TextView)view.findViewById(R.id.coast_statement_grid_coast_tv);
            // Tagging the view with its holder lets recycled cells skip the three lookups.
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        BitmapUtils.loadImage(context,holder.coastStatementGridImg,R.mipmap.img_placeholder,entity.getPicUrl());
        holder.coastStatementGridDescTv.setText(entity.getName());
        //显示的费用
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // Shows getMaterialPrice, which the sort grid does not use for this same entity type (it
        // uses getPrice). The value is grouped by thousands with at most two decimals, so 89.999
        // shows as 90.
        holder.coastStatementGridCoastTv.setText("" + df.format(entity.getMaterialPrice()));
        return view;
    }

    /**
     * Caches one cell's three views. ButterKnife.bind in the constructor requires each of these
     * ids to exist in the cell layout.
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
