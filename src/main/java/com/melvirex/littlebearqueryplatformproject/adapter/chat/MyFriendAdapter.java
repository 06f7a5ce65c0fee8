/*
 * Shows the friend list as rows with an avatar, a nickname and a first-letter index header, and
 * attaches behaviour chosen by marker. For markers "-1", "1" and "5", tapping a row toggles a
 * selection check box and keeps picked users in selectedUsers. Picks are capped at maxSelectCount
 * except for "-1", the selected count is posted to handler after every tap, and
 * reportSelectedUsers hands the list to a listener. Marker "2" opens a chat, "3" returns the
 * chosen user as the activity result, and "0" and "4" open a profile screen. The constructor used
 * decides the selection cap and which rows are locked as already chosen.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.PersonalDetailsActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.PinyinUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFriendAdapter extends BaseAdapter {
    private int groupType = 0;
    public List<UserBean> users;
    public Activity activity;
    public String marker;
    public Handler handler;
    public String groupId;
    /**
     * Upper bound on selectedUsers for markers other than "-1"; constructors derive it from
     * RequestFactory's maxJoin minus the slots already taken.
     */
    private int maxSelectCount;
    /**
     * Users ticked in this adapter; the list survives updateData and row recycling, and getView
     * reads it to restore each box's state.
     */
    ArrayList<UserBean> selectedUsers = new ArrayList<>();
    /**
     * Existing group members, whose rows are shown checked and locked.
     */
    private List<UserBean> oldGroupMembers;
    /**
     * ID of a single user, as a string, whose row is shown checked and locked; it is compared
     * against entity.ID + "".
     */
    private String oldMember;

    public MyFriendAdapter(Activity context, List<UserBean> users, String marker, Handler handler, int groupType) {
        this.users = users;
        this.activity = context;
        this.marker = marker;
        this.handler = handler;
        this.groupType = groupType;
        // Nobody is fixed, so the whole join limit is selectable (creating a group, forwarding).
        this.maxSelectCount = RequestFactory.getRequestFactory().maxJoin;
    }

    /**
     * Used for a group's member list: groupId is forwarded to the profile screen under marker "4".
     * maxSelectCount is not assigned here.
     */
    public MyFriendAdapter(Activity context, List<UserBean> users, String marker, Handler handler, int groupType, String groupId) {
        this.users = users;
        this.activity = context;
        this.marker = marker;
        this.groupId = groupId;
        this.handler = handler;
        this.groupType = groupType;
    }

    /**
     * One user is preselected and cannot be cleared, so one slot fewer is left: a maxJoin of 10
     * leaves 9 picks.
     */
    public MyFriendAdapter(Activity context, List<UserBean> users, String oldMember, String marker, Handler handler) {
        this.users = users;
        this.activity = context;
        this.oldMember = oldMember;
        this.marker = marker;
        this.handler = handler;
        this.maxSelectCount = RequestFactory.getRequestFactory().maxJoin - 1;
    }

    /**
     * Picks are limited to the free seats: a maxJoin of 10 with 3 current members allows 7 new
     * selections. oldGroupMembers must be non-null because its size is read here.
     */
    public MyFriendAdapter(Activity context, List<UserBean> users, List<UserBean> oldGroupMembers, String marker, Handler handler, int groupType) {
        this.users = users;
        this.activity = context;
        this.oldGroupMembers = oldGroupMembers;
        this.marker = marker;
        this.handler = handler;
        this.groupType = groupType;
        this.maxSelectCount = RequestFactory.getRequestFactory().maxJoin - oldGroupMembers.size();
    }

    /**
     * Replaces the list, marker and handler but keeps selectedUsers, so rows whose user is still
     * in the selection are drawn checked again.
     */
    public void updateData(List<UserBean> newlist, String marker, Handler handler) {
        this.users = newlist;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; getView itself assumes users is set.
        return users != null ? users.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The click listeners below capture this entity, so each handler acts on the user bound
        // when the row was last drawn.
        final UserBean entity = users.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_friend, null);
            holder = new ViewHolder(convertView);
            holder.addGroupChatBox = (CheckBox) convertView.findViewById(R.id.add_group_chat);
            holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holder.friendName = (TextView) convertView.findViewById(R.id.friend_name_tv);
            holder.friendHead = (ImageView) convertView.findViewById(R.id.friend_list_friend_headimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BitmapUtils.displayImage(activity, holder.friendHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + entity.Avatar);
        String currentStr = PinyinUtil.getFirstLetter(entity.NickName);//当前item
        String lastStr = null;//上一个item
        String indexStr = null;//用于显示的分类tag
        // Example: first letters A, A, B give headers on rows 0 and 2 only. A header appears at
        // every change of letter, so a letter repeats as a header if its rows are not adjacent.
        if (position == 0) {
            indexStr = currentStr;
        } else {
            lastStr = PinyinUtil.getFirstLetter(users.get(position - 1).NickName);
            if (!TextUtils.equals(lastStr, currentStr)) {
                indexStr = currentStr;
            }
        }
        holder.tvIndex.setVisibility(indexStr != null ? View.VISIBLE : View.GONE);
        holder.tvIndex.setText(currentStr);
        holder.friendName.setText(entity.NickName);
        // A marker not listed below attaches no click handler.
        switch (marker) {
            case "-1":
            case "1":
            case "5":
                // Selection modes show the box; markers "3" and "4" hide it, while "2" and "0"
                // leave its visibility unchanged.
                holder.addGroupChatBox.setVisibility(View.VISIBLE);
                final ViewHolder finalHolder = holder;
                final View rowView = convertView;
                // Set before the clickability below, since setting a listener makes the box
                // clickable. A tap on the box is handled by the row handler.
                finalHolder.addGroupChatBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has already toggled itself; undo that and let the row decide.
                        finalHolder.addGroupChatBox.toggle();
                        rowView.performClick();
                    }
                });
                // A locked row is checked and made non-clickable, and the row handler reads that
                // state to ignore taps on it.
                if (oldMember != null && oldMember.equals(entity.ID + "")) {
                    finalHolder.addGroupChatBox.setBackgroundResource(R.mipmap.mc_select_role_img);
                    finalHolder.addGroupChatBox.setChecked(true);
                    finalHolder.addGroupChatBox.setClickable(false);
                } else if (oldGroupMembers != null && oldGroupMembers.size() != 0) {
                    // Membership uses the list's contains, and so UserBean's equals; the same
                    // check decides whether a selectable row is restored as checked.
                    boolean isContains = oldGroupMembers.contains(entity);
                    if (isContains) {
                        finalHolder.addGroupChatBox.setBackgroundResource(R.mipmap.mc_select_role_img);
                        finalHolder.addGroupChatBox.setChecked(true);
                        finalHolder.addGroupChatBox.setClickable(false);
                    } else {
                        finalHolder.addGroupChatBox.setBackgroundResource(R.drawable.tab_mc_check_group_member_selector);
                        finalHolder.addGroupChatBox.setClickable(true);
                        if (selectedUsers.contains(entity)) {
                            finalHolder.addGroupChatBox.setChecked(true);
                        } else {
                            finalHolder.addGroupChatBox.setChecked(false);
                        }
                    }
                } else {
                    // With no preselected users every row is selectable and its box mirrors
                    // selectedUsers, which matters when a recycled view still holds another user's
                    // state.
                    finalHolder.addGroupChatBox.setBackgroundResource(R.drawable.tab_mc_check_group_member_selector);
                    finalHolder.addGroupChatBox.setClickable(true);
                    if (selectedUsers.contains(entity)) {
                        finalHolder.addGroupChatBox.setChecked(true);
                    } else {
                        finalHolder.addGroupChatBox.setChecked(false);
                    }
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isClickable serves as the lock flag set above, so taps on preselected
                        // rows change nothing but still report the count.
                        if (finalHolder.addGroupChatBox.isClickable()) {
                            if (finalHolder.addGroupChatBox.isChecked()) {
                                finalHolder.addGroupChatBox.setChecked(false);
                                selectedUsers.remove(entity);
                            } else {
                                // Marker "-1" has no cap. The other markers refuse a new pick once
                                // selectedUsers reaches maxSelectCount: with a cap of 7, the
                                // eighth pick shows the limit toast and leaves the box unchecked.
                                if (marker.equals("-1")) {
                                    finalHolder.addGroupChatBox.setChecked(true);
                                    selectedUsers.add(entity);
                                } else if (selectedUsers.size() < maxSelectCount) {
                                    finalHolder.addGroupChatBox.setChecked(true);
                                    selectedUsers.add(entity);
                                } else {
                                    ToastUtils.showShortToast(activity, "群人数已达最高上限");
                                }
                            }
                        }
                        LogUtils.logInfoWithTag("MyNewFriendAdapter", "选中的人数为==" + selectedUsers.size());
                        // The count is sent after every tap, including refused or locked ones, so
                        // the receiver sees the current size as an Integer in obj.
                        Message message = new Message();
                        message.obj = selectedUsers.size();
                        handler.sendMessage(message);
                    }
                });
                break;
            case "2":
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserBean buddy = entity;
                        // A row for the signed-in user, matched by the stored USER_ID, only shows
                        // a toast.
                        if (Settings.getString("USER_ID").equals(buddy.ID + "")) {
                            ToastUtils.showShortToast(activity, "不能跟自己聊天");
                            return;
                        } else {
                            Intent intent = new Intent(activity, ChatActivity.class);
                            // The chat opens as a new task and is kept out of the recents list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            // The extras carry the nickname under "account" and the user ID under
                            // "nick".
                            intent.putExtra("account", "" + buddy.NickName);
                            intent.putExtra("avatar", "" + buddy.Avatar);
                            intent.putExtra("nick", "" + buddy.ID);
                            intent.putExtra("marker", "0");
                            activity.startActivity(intent);
                        }
                    }
                });
                break;
            case "3":
                holder.addGroupChatBox.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserBean buddy = entity;
                        if (Settings.getString("USER_ID").equals(buddy.ID + "")) {
                            ToastUtils.showShortToast(activity, "不能跟自己聊天");
                        } else {
                            Intent intent = new Intent(activity, ChatActivity.class);
                            intent.putExtra("atUserId", "" + buddy.ID);
                            intent.putExtra("atUserName", "" + buddy.NickName);
                            // Instead of navigating, this branch returns the picked user's ID and
                            // nickname to the calling activity as its result and closes this
                            // screen.
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                });
                break;
            case "0":
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserBean buddy = entity;
                        if (Settings.getString("USER_ID").equals(buddy.ID + "")) {
                            ToastUtils.showShortToast(activity, "不能跟自己聊天");
                        } else {
                            Intent intent = new Intent(activity, PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            // Marker "1" is passed to the profile screen along with the target ID
                            // and this adapter's groupType.
                            intent.putExtra("targetId", "" + buddy.ID);
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("marker", "1");
                            activity.startActivity(intent);
                        }
                    }
                });
                break;
            case "4":
                holder.addGroupChatBox.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserBean buddy = entity;
                        if (Settings.getString("USER_ID").equals(buddy.ID + "")) {
                            ToastUtils.showShortToast(activity, "不能跟自己聊天");
                        } else {
                            Intent intent = new Intent(activity, PersonalDetailsActivity.class);
                            // Unlike the other branches, this reads the ID from users by the row's
                            // position at click time rather than from the captured entity.
                            intent.putExtra("targetId", "" + users.get(position).ID);
                            intent.putExtra("groupType", groupType);
                            // groupId comes from the constructor that takes it; the other
                            // constructors leave it null.
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            activity.startActivity(intent);
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Passes the adapter's own selectedUsers list, not a copy, to the listener in a direct call.
     */
    public void reportSelectedUsers(MyListener mListener) {
        mListener.onSelectedUsers(selectedUsers);
    }

    public interface MyListener {
        void onSelectedUsers(ArrayList<UserBean> selectedUsers);
    }

    /**
     * Holder cached in each row's tag; getView also assigns its fields by findViewById after
     * ButterKnife has bound them.
     */
    static class ViewHolder {
        @BindView(R.id.friend_name_tv)
        TextView friendName;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.friend_list_friend_headimg)
        ImageView friendHead;
        @BindView(R.id.add_group_chat)
        CheckBox addGroupChatBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
