package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.melvirex.littlebearqueryplatformproject.R;

import java.util.List;

/**
 * Shows the places around the map centre: name, address and a check mark on the selected row (-1: none).
 */
public class AroundPoiAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> poiList;
    private int selectedIndex = -1;

    public AroundPoiAdapter(Context context, List<PoiInfo> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    /** Swaps the list and the selected row, then redraws. */
    public void updateList(List<PoiInfo> poiList, int selectedIndex) {
        this.poiList = poiList;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return poiList != null ? poiList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class PoiHolder {
        TextView nameView;
        TextView addressView;
        ImageView selectView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_place, parent, false);
            holder = new PoiHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.place_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.place_adress);
            holder.selectView = (ImageView) convertView.findViewById(R.id.place_select);
            convertView.setTag(holder);
        } else
            holder = (PoiHolder) convertView.getTag();
        PoiInfo poi = poiList.get(position);
        holder.nameView.setText(poi.name);
        holder.addressView.setText(poi.address);
        holder.selectView.setImageResource(position == selectedIndex ? R.mipmap.gouxuan : R.mipmap.weigouxuan);
        return convertView;
    }
}
