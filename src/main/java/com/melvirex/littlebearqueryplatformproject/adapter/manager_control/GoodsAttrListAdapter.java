/*
 * Lists style groups; each row holds a name, a fold arrow and a nested grid of that group's
 * dictionary options fed by its own GoodsAttrsAdapter. A group's nameChecked flag is its unfold
 * state: true shows every option with the down icon, and false shows the first three with the up
 * icon. Tapping the arrow flips that flag, and tapping a grid cell flips the option's checked
 * flag. Both flags live on the data objects, so they survive row recycling.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseCaseSearchVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case.HouseDictBean;

import java.util.ArrayList;

public class GoodsAttrListAdapter extends BaseAdapter {

    private ArrayList<HouseCaseSearchVo> data;
    private Context context;

    public GoodsAttrListAdapter(Context context, ArrayList<HouseCaseSearchVo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through the adapter: every call returns null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView holder = null;
        final HouseCaseSearchVo houseCaseSearchVo = data.get(position);
        if (convertView == null) {
            holder = new MyView();
            convertView = View.inflate(context, R.layout.item_goods_attr_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.attr_list_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.attr_list_img);
            holder.gridView = (GridView) convertView.findViewById(R.id.attr_list_grid);
            // A transparent selector hides the grid's default press highlight, so selection is
            // shown only by cell styling.
            holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            convertView.setTag(holder);
        } else {
            holder = (MyView) convertView.getTag();
        }
        holder.nameText.setText(houseCaseSearchVo.getStyleName());
        // A fresh grid adapter is built on every bind, so a recycled row never shows another
        // group's options. Both listeners below capture this adapter.
        final GoodsAttrsAdapter adapter = new GoodsAttrsAdapter(context);
        holder.gridView.setAdapter(adapter);
        adapter.updateData(houseCaseSearchVo.isNameChecked(), houseCaseSearchVo.getDictList());
        holder.imageView.setImageResource(houseCaseSearchVo.isNameChecked()
                ? R.mipmap.sort_common_down : R.mipmap.sort_common_up);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the grid are set from the flag before it is flipped below. For
                // example, a folded group (false, up icon) gets the down icon, then all options,
                // then its flag becomes true.
                if (houseCaseSearchVo.isNameChecked()) {
                    ((ImageView) v).setImageResource(R.mipmap.sort_common_up);
                } else {
                    ((ImageView) v).setImageResource(R.mipmap.sort_common_down);
                }
                adapter.updateData(!houseCaseSearchVo.isNameChecked(), houseCaseSearchVo.getDictList());
                houseCaseSearchVo.setNameChecked(houseCaseSearchVo.isNameChecked() ? false : true);
            }
        });
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the full dictionary list directly. This matches
                // because the folded grid shows the first three entries in the same order.
                HouseDictBean.DataBean.DictListBean dictListBean = houseCaseSearchVo.getDictList().get(position);
                dictListBean.setChecked(!dictListBean.isChecked());
                // The grid adapter holds the same entry objects, so redrawing is enough for the
                // new checked state to show.
                adapter.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class MyView {
        public TextView nameText;
        public ImageView imageView;
        public GridView gridView;
    }
}
