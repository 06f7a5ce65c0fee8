/*
 * Feeds a grid of users, binding each cell from a UserBean. The avatar is loaded from the chat
 * server's image base plus the user's Avatar path, and NickName is shown as the label. Cells are
 * recycled through a ViewHolder stored in the view's tag, and the backing list is held by
 * reference and can be replaced through setUsers.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.List;

/**
 * Grid of users (avatar and nickname), e.g. the results of a user search. Taps are handled by the
 * grid's owner.
 */
public class AllFriendAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports an empty grid.
     */
    private List<UserBean> users;
    /**
     * The caller's mode; the search screen passes 2. Every mode draws the same cell.
     */
    private int marker;

    /**
     * The list is stored as given, not copied, so later changes to it show after the next notify.
     */
    public AllFriendAdapter(Context context, List<UserBean> users, int marker) {
        this.context = context;
        this.users = users;
        this.marker = marker;
    }

    /**
     * The caller notifies the grid afterwards.
     */
    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        // Tolerates a null list, so an adapter built before the data arrives shows no cells.
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a user when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params of item_group_friend are not
            // applied. The holder is created once per new cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_friend, null);
            holder = new ViewHolder();
            holder.friendName = (TextView) convertView.findViewById(R.id.group_friend_name);
            holder.friendHead = (ImageView) convertView.findViewById(R.id.worker_list_worker_headimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserBean user = users.get(position);
        // The image URL is socketServerImg followed by Avatar, with img_default_head passed as the
        // default image.
        BitmapUtils.displayImage(context, holder.friendHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + user.Avatar);
        holder.friendName.setText(user.NickName);
        return convertView;
    }

    /**
     * Caches the two child views so recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView friendName;
        ImageView friendHead;
    }
}
