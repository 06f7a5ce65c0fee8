/*
 * Receives JPush broadcasts and acts on them by action. Registration and custom messages are only
 * logged. For an arriving notification it logs the title, alert and extra JSON. When a
 * notification is opened it starts MCActivity with the same extras and then parses the extra JSON.
 * Every broadcast first logs its action and a text dump of the extras built by describeBundle.
 */
package com.melvirex.littlebearqueryplatformproject.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush 广播接收器
 */

public class JpushReceiver extends BroadcastReceiver {

	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Fetched on the first broadcast and kept in the field for later ones.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		// describeBundle iterates bundle.keySet(), so this line expects the intent to carry
		// extras.
		LogUtils.logDebugWithTag("MyReceiver", "onReceive - " + intent.getAction() + ", extras: " + describeBundle(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			LogUtils.logDebugWithTag("MyReceiver", "JPush用户注册成功");
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtils.logDebugWithTag("MyReceiver", "接受到推送下来的自定义消息");
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtils.logDebugWithTag("MyReceiver", "接受到推送下来的通知");
			logNotification(context,bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtils.logDebugWithTag("MyReceiver", "用户点击打开了通知");
			Intent i = new Intent(context, MCActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
			// reuses an existing MCActivity in the task by clearing the activities above it
			// instead of stacking another.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			// Runs after the activity is started, so a bad extra JSON only logs a warning and does
			// not stop the launch.
			parseExtras(context,bundle);
		}else {
			LogUtils.logDebugWithTag("MyReceiver", "Unhandled intent - " + intent.getAction());
		}
	}

	private void logNotification(Context context,Bundle bundle){
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		LogUtils.logDebugWithTag("MyReceiver", " title : " + title);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		LogUtils.logDebugWithTag("MyReceiver", "message : " + message);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		LogUtils.logDebugWithTag("MyReceiver", "extras : " + extras);
	}
	private void parseExtras(Context context,Bundle bundle){
		// A missing or non-JSON extra makes the JSONObject constructor throw; the catch logs a
		// warning and returns.
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		try {
			JSONObject extrasJson = new JSONObject(extras);
			extrasJson.optString("myKey");
		} catch (Exception e) {
			LogUtils.logWarn("MyReceiver", "Unexpected: extras is not a valid json");
			e.printStackTrace();
		}
	}
	// 打印所有的 intent extra 数据
	private static String describeBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is read with the type JPush stores it in: the notification id as int, the
		// connection change as boolean, the extra as a JSON string expanded to one line per inner
		// key, and every other key as a string.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// An empty or absent extra is skipped and adds no line to the dump.
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					LogUtils.logInfoWithTag("MyReceiver", "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Example: extra {"a":"1","b":"2"} adds two lines, each naming the outer
						// extra key and one inner pair such as [a - 1].
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A malformed extra is logged and left out of the dump; the other keys still
					// appear.
					LogUtils.logError("MyReceiver", "Get message extra JSON error!");
				}
			}else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
