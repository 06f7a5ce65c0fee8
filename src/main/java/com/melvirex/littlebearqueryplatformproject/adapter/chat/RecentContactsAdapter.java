/*
 * Shows recent chat contacts in a list, one row per TalkingMessageBean, with an avatar and a real
 * name. getView inflates a new row or recycles an old one and caches its views in a ViewHolder
 * kept in the row's tag. It then fills that row from the message at the same position. setMessages
 * swaps the whole list and asks the list view to redraw.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.TalkingMessageBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.ArrayList;

/**
 * 最近联系人的Adapter
 */
public class RecentContactsAdapter extends BaseAdapter {

    public ArrayList<TalkingMessageBean> messages = null;
    public Context context;

    public RecentContactsAdapter(Context context, ArrayList<TalkingMessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Replaces the backing list by reference rather than copying it, so later changes to the
     * passed list show on the next redraw.
     */
    public void setMessages(ArrayList<TalkingMessageBean> messages) {
        this.messages = messages;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        TalkingMessageBean message = messages.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend, null);
            viewHolder = new ViewHolder(convertView);
            // These lookups reassign the same four views that the ViewHolder constructor already
            // bound by id.
            viewHolder.addGroupChatBox = (CheckBox) convertView.findViewById(R.id.add_group_chat);
            viewHolder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            viewHolder.friendName = (TextView) convertView.findViewById(R.id.friend_name_tv);
            viewHolder.friendHead = (ImageView) convertView.findViewById(R.id.friend_list_friend_headimg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The index header in the shared item layout is hidden on every row, including recycled
        // ones.
        viewHolder.tvIndex.setVisibility(View.GONE);
        // The avatar URL is the socket server image base followed by the message's avatar path,
        // with the default head image passed as the fallback.
        BitmapUtils.loadImage(context, viewHolder.friendHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + message.getAvatar());
        viewHolder.friendName.setText(message.getTrueName());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.friend_list_friend_headimg) ImageView friendHead;
        @BindView(R.id.friend_name_tv) TextView friendName;
        @BindView(R.id.tv_index) TextView tvIndex;
        @BindView(R.id.add_group_chat) CheckBox addGroupChatBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
