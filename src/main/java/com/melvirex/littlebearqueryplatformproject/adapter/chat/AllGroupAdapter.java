/*
 * Feeds a grid of groups, showing each GroupBean's picture and name. It uses the same
 * item_group_friend cell layout and view ids as the user grid. Cells are recycled through a
 * ViewHolder stored in the view's tag, and the list is held by reference and can be replaced
 * through setGroups.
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
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.List;

/**
 * Grid of groups (picture and name). Taps are handled by the grid's owner.
 */
public class AllGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports an empty grid.
     */
    private List<GroupBean> groups;

    public AllGroupAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * The caller notifies the grid afterwards.
     */
    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // Tolerates a null list, so an adapter built before the data arrives shows no cells.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a group when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params of the item layout are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_friend, null);
            holder = new ViewHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.group_friend_name);
            holder.groupPic = (ImageView) convertView.findViewById(R.id.worker_list_worker_headimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupBean group = groups.get(position);
        // The picture URL is socketServerImg followed by getPic(), with the default head image
        // passed along.
        BitmapUtils.displayImage(context, holder.groupPic, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + group.getPic());
        holder.groupName.setText(group.getName());
        return convertView;
    }

    /**
     * Caches the two child views so recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView groupName;
        ImageView groupPic;
    }
}
