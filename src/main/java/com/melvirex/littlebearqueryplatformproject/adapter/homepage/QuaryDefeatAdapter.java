/*
 * Adapts the sub-demand list of a QuaryCallBackBean to list rows, each showing five values of one
 * entry as text. Count, item and row each read bean.getData().getSubDemand() afresh on every call,
 * so in-place changes to that list show once the list is notified. Each row view keeps its holder
 * in its tag so that reused rows skip the lookups.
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

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.homepage.QuaryCallBackBean;

public class QuaryDefeatAdapter extends BaseAdapter {
    Context context;
    QuaryCallBackBean bean;

    public QuaryDefeatAdapter(Context context, QuaryCallBackBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A null bean, data object or sub-demand list throws NullPointerException here, because
        // there is no empty fallback.
        return bean.getData().getSubDemand().size();
    }

    @Override
    public Object getItem(int position) {
        return bean.getData().getSubDemand().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuaryCallBackBean.DataEntity.SubDemandEntity entity = bean.getData().getSubDemand().get(position);
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag. A recycled row takes the holder
        // back from the tag, so lookups happen only when a row is created.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.quary_defeat_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.mbedRoomTv = (TextView) convertView.findViewById(R.id.mbedRoom_tv);
            viewHolder.mlivingRoomTv = (TextView) convertView.findViewById(R.id.mlivingRoom_tv);
            viewHolder.mkitChenTv = (TextView) convertView.findViewById(R.id.mkitChen_tv);
            viewHolder.mtoiletTv = (TextView) convertView.findViewById(R.id.mtoilet_tv);
            viewHolder.mbalConyTv = (TextView) convertView.findViewById(R.id.mbalCony_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Appending an empty string passes a CharSequence. If a getter returns an int, passing it
        // directly would select the setText overload that treats it as a string resource id.
        viewHolder.mbedRoomTv.setText(entity.getBedRoom() + "");
        viewHolder.mlivingRoomTv.setText(entity.getLivingRoom() + "");
        viewHolder.mkitChenTv.setText(entity.getKitChen() + "");
        viewHolder.mtoiletTv.setText(entity.getToilet() + "");
        viewHolder.mbalConyTv.setText(entity.getBalCony() + "");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.mbedRoom_tv)
        TextView mbedRoomTv;
        @BindView(R.id.mlivingRoom_tv)
        TextView mlivingRoomTv;
        @BindView(R.id.mkitChen_tv)
        TextView mkitChenTv;
        @BindView(R.id.mtoilet_tv)
        TextView mtoiletTv;
        @BindView(R.id.mbalCony_tv)
        TextView mbalConyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
