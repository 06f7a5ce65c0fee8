/*
 * Backs a list of map search results, each row showing a place's name and address with a checked
 * or unchecked mark, and exactly one row at most checked. Rows are recycled through a holder kept
 * in the view's tag. Selection lives in a map keyed by row position. setSelectedPosition rewrites
 * that map for every current index and asks the list to redraw, and updateList swaps in a new list
 * before reapplying the selection.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.melvirex.littlebearqueryplatformproject.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义的adapter
 *
 */

public class PlaceListAdapter extends BaseAdapter {
    /**
     * Held by reference, so the count, items and rows always reflect whatever list was last
     * assigned.
     */
    List<PoiInfo> poiList;
    LayoutInflater inflater;
    /**
     * Entries exist only for indexes 0 to size-1 as of the last setSelectedPosition call.
     */
    private Map<Integer, Boolean> selectedMap = new HashMap<>();

    public PlaceListAdapter(LayoutInflater mInflater, List mList) {
        this.poiList = mList;
        this.inflater = mInflater;
    }

    /**
     * For a list of 4 and position 2 the map becomes {0:false, 1:false, 2:true, 3:false}, and a
     * position outside the range leaves every row unchecked.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < poiList.size(); i++) {
            if (i == position) {
                selectedMap.put(i, true);
            } else {
                selectedMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's three child views so recycled rows skip the lookups.
     */
    private class MyViewHolder {
        TextView nameText;
        TextView addressText;
        ImageView selectImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself, while parent still
            // supplies layout params.
            convertView = inflater.inflate(R.layout.listitem_place, parent, false);
            holder = new MyViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.place_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.place_adress);
            holder.nameText.setText((poiList.get(position)).toString());
            holder.addressText.setText((poiList.get(position)).toString());
            holder.selectImage = (ImageView) convertView.findViewById(R.id.place_select);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, since a recycled view still shows its previous
        // position's data.
        holder.nameText.setText((poiList.get(position)).name);
        holder.addressText.setText((poiList.get(position)).address);
        // A position without an entry (no selection set since the list was last replaced) is unchecked.
        if (Boolean.TRUE.equals(selectedMap.get(position))) {
            // Both branches set an image, so a recycled row never keeps a stale mark.
            holder.selectImage.setImageResource(R.mipmap.gouxuan);
        }else{
            holder.selectImage.setImageResource(R.mipmap.weigouxuan);
        }
        return convertView;
    }

    /**
     * Reapplying the selection rebuilds the map for the new list's size and triggers the redraw.
     */
    public void updateList(List<PoiInfo> mList, int position) {
        this.poiList = mList;
        setSelectedPosition(position);
    }

}
