/*
 * Turns the city keyword search results, a list of LocationBean, into list rows that show each
 * place's name and address. The adapter keeps the list reference it was given, so the owner
 * refills that list and calls notifyDataSetChanged to refresh. Rows are recycled through a holder
 * kept in each view's tag.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;

import java.util.List;

public class SearchPoiAdapter extends BaseAdapter {
    private Context context;
    private List<LocationBean> locationList;
    private CityPoiHolder holder;

    public SearchPoiAdapter(Context context, List<LocationBean> locationList) {
        this.context = context;
        this.locationList = locationList;
    }

    public class CityPoiHolder {
        public TextView nameView;
        public TextView addressView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return locationList != null ? locationList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return locationList != null ? locationList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across refills.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and its holder is built only when there is no recycled view. Otherwise
        // the holder is taken back from the view's tag.
        if (convertView == null) {
            holder = new CityPoiHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
            holder.addressView = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
            convertView.setTag(holder);
        } else
            holder = (CityPoiHolder) convertView.getTag();
        LocationBean cityPoi = locationList.get(position);
        holder.nameView.setText(cityPoi.getLocName());
        holder.addressView.setText(cityPoi.getAddress());
        return convertView;
    }

}
