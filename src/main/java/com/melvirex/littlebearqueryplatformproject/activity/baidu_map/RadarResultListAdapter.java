/*
 * Feeds the nearby-user ListView from the NearFriendBean list that BDMapLocationActivity fetched.
 * Each row shows the nickname, avatar and distance, and its chat icon opens ChatActivity for that
 * user. The adapter keeps the same list object as the activity's nearFriends, so a row position
 * and a click position refer to the same user.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.NearFriendBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;

import java.util.List;

public class RadarResultListAdapter extends BaseAdapter {

    private Context context;
    public List<NearFriendBean.ResultBean.ListBean> userList;

    /**
     * The list is kept as given and not copied.
     */
    public RadarResultListAdapter(Context context, List<NearFriendBean.ResultBean.ListBean> res) {
        this.context = context;
        this.userList = res;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        // The bean is read before the bounds check below, so index must already be within the
        // list.
        final NearFriendBean.ResultBean.ListBean userBean = userList.get(index);

        // A new row is inflated on every call and convertView is not reused, so each row gets
        // fresh views and a fresh click listener.
        convertView = View.inflate(context, R.layout.demo_info_item, null);
        //新建view
        SimpleDraweeView personalHead = (SimpleDraweeView) convertView.findViewById(R.id.personal_head);
        TextView personalName = (TextView) convertView.findViewById(R.id.personal_name_tv);
        TextView personalLocation = (TextView) convertView.findViewById(R.id.personal_location_tv);
        ImageView nearChatImg = (ImageView) convertView.findViewById(R.id.near_chat_img);

        if (userList != null && userList.size() != 0 && index < userList.size()) {
            final String userName = userBean.getNickName();
            // The avatar is set only when there is a nickname; without one, the row shows only the
            // placeholder name.
            if (userName != null && !userName.equals("")) {
                final String userImage = userBean.getAvatar();
                //设置头像，如果头像为空，设置默认头像
                personalName.setText(userName);
                // A null or empty avatar uses the default head; otherwise the stored path is added
                // to the image server base and loaded with the default head as placeholder.
                if (userImage == null || "".equals(userImage)) {
                    personalHead.setImageResource(R.mipmap.img_default_head);
                } else {
                    BitmapUtils.loadImage(context, personalHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + userImage);
                }

            } else {
                personalName.setText("没有备注");
            }
            // Example: a distance of 350 is shown as 350 followed by the suffix "米以内".
            personalLocation.setText(userBean.getDistance() + "米以内");

            //chat
            nearChatImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, and
                    // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the chat screen out of the recent
                    // tasks list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // The nickname goes under "account" and the user ID, turned into a string,
                    // under "nick", along with the avatar path and a "marker" of "0".
                    intent.putExtra("account", userName);
                    intent.putExtra("nick", userBean.getID()+"");
                    intent.putExtra("avatar", userBean.getAvatar());
                    intent.putExtra("marker", "0");
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called for it.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public Object getItem(int index) {
        // A null list returns an empty RadarNearbyInfo; otherwise the bean at that index is
        // returned.
        return userList == null ? new RadarNearbyInfo() : userList.get(index);
    }

    @Override
    public long getItemId(int id) {
        // The position is used as the row id.
        return id;
    }

}
