/*
 * Turns one received chat message into a system notification. showNotification derives the display
 * text from the message type and picks title, text and large icon for a direct or a group message,
 * taking group names from InfoDatabase. It points the tap action at MCActivity, updates the
 * launcher badge with BaseFragment.sharedCounter and posts the notification. The device
 * manufacturer decides two behaviours: LeMobile keeps earlier notifications and gives each a new
 * id, while other devices clear them and reuse one id.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import chat.enums.MessageTypes;
import chat.model.Message;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Singleton that builds and posts chat notifications. One builder is shared across calls, so any
 * field a call does not set keeps its value from the previous notification; the large icon is
 * cleared on every call.
 */
public class MNotifyManager {

    private NotificationManager notificationManager;
    private static MNotifyManager instance = null;
    public NotificationCompat.Builder builder;
    /**
     * Notification id. On most devices it stays 101, so each post replaces the last one; on
     * LeMobile it is pre-incremented per post, so the first message gets 102 and the next 103.
     */
    public static int requestCode = 101;
    public static int badgeCount = 0;//角标数量

    private MNotifyManager() {
        builder = new NotificationCompat.Builder(BaseApplication.getContext());
    }

    /**
     * Synchronized so two threads calling first at the same time still share one instance and one
     * builder.
     */
    public static synchronized MNotifyManager getInstance() {
        if (instance == null)
            instance = new MNotifyManager();
        return instance;
    }

    /**
     * The parameter shadows the static requestCode. With FLAG_UPDATE_CURRENT, a second call with
     * the same request code and an equal intent updates the existing PendingIntent instead of
     * creating another.
     */
    public PendingIntent createPendingIntent(int requestCode, Intent intent, int flags) {

        return PendingIntent.getActivity(BaseApplication.getContext(), requestCode, intent, flags);
    }

    public void showNotification(Message message, UserBean remoteUser) {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // On every device except LeMobile, all of this app's notifications are removed first, so
        // only the newest message stays visible.
        if (!Build.MANUFACTURER.equalsIgnoreCase("LeMobile")){
            notificationManager.cancelAll();
        }

        String content = "";
        // Only rich text is rewritten, through StrUtils.parseRichText; every other type, including
        // unlisted ones, shows Content as it is.
        switch (MessageTypes.fromValue(message.MessageType)) {
            case TextMessage:
            case AudioMessage:
            case ImageMessage:
            case RedEnvelope:
                content = message.Content;
                break;
            case RichText:
                content = StrUtils.parseRichText(message.Content);
                break;
            default:
                content = message.Content;
                break;
        }
        // Builds the sender label, reused for the title and the group text below. UserId -10000
        // shows the system-message label; otherwise the label is the nickname, or the bare id when
        // remoteUser is null. Example: UserId 42, no remoteUser and content "hi" give the ticker
        // "42:hi".
        builder.setAutoCancel(true)
                .setTicker(("-10000".equals(message.UserId + "")? "系统消息" : (remoteUser == null ? message.UserId+"" : remoteUser.NickName))  + ":" + content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(false)//true常驻通知栏，app退出后依然显示，无法用滑动删除
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(null);
        // IsGroup 0 is a direct chat. The avatar bitmap is fetched from socketServerImg plus the
        // avatar path on the calling thread, before the notification is posted.
        if (message.IsGroup == 0) {
            builder.setContentTitle("-10000".equals(message.UserId + "")? "系统消息" : (remoteUser == null ? message.UserId+"" : remoteUser.NickName))
                    .setContentText(content);
            if (remoteUser != null) {
                builder.setLargeIcon(BitmapUtils.getBitmapFromUrl(RequestFactory.getRequestFactory().socketServerImg + remoteUser.Avatar));
            }
        } else {
            // The group id comes from the groupId field, or from Args when that field is 0. The
            // title falls back to this id if the group is not in the local database.
            String groupId ="";
            if(message.groupId !=0){
                groupId = message.groupId+"";

            }else{
                groupId = message.Args.getString("groupId");
            }
            GroupBean groupBean = InfoDatabase.getInstance().getGroupInfo(groupId);
            builder.setContentTitle(groupBean != null ? groupBean.getName() : groupId)
                    .setContentText(("-10000".equals(message.UserId + "")? "系统消息" : (remoteUser == null ? message.UserId+"" : remoteUser.NickName)) + ":" + content);
            if (groupBean != null) {
                builder.setLargeIcon(BitmapUtils.getBitmapFromUrl(RequestFactory.getRequestFactory().socketServerImg + groupBean.getPic()));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }


        // SINGLE_TOP reuses MCActivity when it is already on top instead of stacking a new copy.
        Intent resultIntent = new Intent(BaseApplication.getContext(), MCActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // sharedCounter serves both as the PendingIntent request code and, below, as the badge
        // number.
        PendingIntent mPendingIntent = createPendingIntent(BaseFragment.sharedCounter, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Notification notification = builder.setContentIntent(mPendingIntent).build();
        // On Xiaomi the badge count is attached to the notification itself, so the notification
        // must be built first; other launchers get the count directly.
        if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
            ShortcutBadger.applyNotification(BaseApplication.getContext(), notification, BaseFragment.sharedCounter);
        }else{
            ShortcutBadger.applyCount(BaseApplication.getContext(), BaseFragment.sharedCounter);
        }


        if(Build.MANUFACTURER.equalsIgnoreCase("LeMobile")){
            notificationManager.notify(++requestCode, notification);
        }else{
            notificationManager.notify(requestCode, notification);
        }
    }


}
