/*
 * Lists a chat group's members as avatar-and-name cells, followed by up to two action cells: an
 * add cell and, for the creator, a delete cell. The constructor picks how many action cells to
 * append from groupType and from whether the stored USER_ID equals creator. getCount adds that
 * number to the member count, and getView uses the position relative to users.size() to decide
 * which kind of cell to draw. setUsers swaps the member list without recomputing the extra count.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.List;

public class GroupFriendAdapter extends BaseAdapter {
    /**
     * Stays 1 when groupType is none of 0 to 4, since the switch has no default branch.
     */
    private int extraItemCount = 1;
    /**
     * Holds the member most recently drawn by getView and is overwritten on every member row.
     */
    private UserBean currentUser;
    public List<UserBean> users;
    public Context context;

    public int groupType;
    public String creator;

    public GroupFriendAdapter(Context context, List<UserBean> dateOld, String creator, int groupType) {
        users = dateOld;
        this.context = context;
        this.creator = creator;
        this.groupType = groupType;
        // number of extra add/delete cells shown after the members
        switch (groupType) {
            // Example: groupType 0 viewed by the creator gives 2 (add and delete), while another
            // member gets 1 (add only).
            case 0:
                if (Settings.getString("USER_ID").equals(creator)) {
                    extraItemCount = 2;
                } else {
                    extraItemCount = 1;
                }
                break;
            // groupType 1 gives the creator a single cell, which getView draws as the add icon at
            // position users.size(); other users get none.
            case 1:
                if (Settings.getString("USER_ID").equals(creator)) {
                    extraItemCount = 1;
                } else {
                    extraItemCount = 0;
                }
                break;
            case 2:
            case 3:
                extraItemCount = 0;
                break;
            case 4:
                extraItemCount = 1;
                break;
        }

    }

    public void setUsers(List<UserBean> dateOld) {
        users = dateOld;
    }

    @Override
    public int getCount() {
        // Example: 5 members with extraItemCount 2 give 7 cells, with positions 5 and 6 being the
        // add and delete cells; a null list shows nothing.
        return users != null ? users.size() + extraItemCount : 0;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_friend, null);
            holder = new ViewHolder(convertView);
            holder.friendName = (TextView) convertView.findViewById(R.id.group_friend_name);
            holder.friendHead = (ImageView) convertView.findViewById(R.id.worker_list_worker_headimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < users.size()) {
            currentUser = users.get(position);
            BitmapUtils.displayImage(context, holder.friendHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + currentUser.Avatar);
            // Text colour is set in both branches because a recycled cell may still carry the red
            // creator styling.
            if (("" + currentUser.ID).equals(creator)) {
                holder.friendName.setText(currentUser.NickName + "(群主)");
                holder.friendName.setTextColor(Color.RED);
            } else {
                holder.friendName.setText(currentUser.NickName);
                holder.friendName.setTextColor(Color.BLACK);
            }
        } else {
            if (position == users.size()) {
                holder.friendHead.setImageResource(R.mipmap.chat_group_add);
                holder.friendName.setText("");
            } else {
                // Positions beyond the add cell draw the delete icon only for the creator.
                if (Settings.getString("USER_ID").equals(creator)) {
                    holder.friendHead.setImageResource(R.mipmap.chat_group_delete);
                    holder.friendName.setText("");
                }
            }
        }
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
