/*
 * Supplies an adapter view with chat extra-function cells, each an icon paired with a label. Two
 * parallel arrays drive it: imageIds decides the row count and the icon, and styleNames gives the
 * label at the same index, so styleNames must be at least as long as imageIds. getView inflates a
 * row once, keeps its ViewHolder in the view's tag, and on recycling only rebinds the icon and the
 * text.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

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

public class ChatMoreFunctionAdapter extends BaseAdapter {
    public Context context;
    public int[] imageIds;
    public String[] styleNames;

    public ChatMoreFunctionAdapter(Context context, int[] imageList, String[] styleList) {
        imageIds = imageList;
        styleNames = styleList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the icon's drawable resource id boxed as an Integer, not the label.
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int styleImage = imageIds[position];
        String styleName = styleNames[position];
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_style, null);
            holder = new ViewHolder(convertView);
            // The holder's constructor has already bound these fields through ButterKnife; these
            // lookups assign the same ids again.
            holder.friendName = (TextView) convertView.findViewById(R.id.group_friend_name);
            holder.friendHead = (ImageView) convertView.findViewById(R.id.worker_list_worker_headimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.friendHead.setImageResource(styleImage);
        holder.friendName.setText(styleName);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.group_friend_name)
        TextView friendName;
        @BindView(R.id.worker_list_worker_headimg)
        ImageView friendHead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
