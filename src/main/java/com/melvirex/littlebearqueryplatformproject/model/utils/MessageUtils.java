/*
 * Stores chat messages in the local message database and keeps the conversation list and the
 * friend-request list in step. saveMessage hands the work to ThreadPoolManager. That task writes
 * the full message to tableDB, routes friend-request messages to newFriend through
 * saveFriendApply, and then calls updateGather, which updates or inserts the conversation row in
 * gather and returns early for friend requests. fillContentValues builds the preview text and
 * mention flag shared by the gather and newFriend writes. The own id in Settings "USER_ID" decides
 * which party is the conversation peer and whether the unread count grows.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import java.text.SimpleDateFormat;

public class MessageUtils {
	/**
	 * SimpleDateFormat keeps internal state and is not thread-safe, so this shared instance is
	 * used only under its own lock in formatDate.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static String formatDate(Object created) {
		synchronized (dateFormat) {
			// format(Object) accepts a Date or a Number of epoch milliseconds and throws
			// IllegalArgumentException for any other type.
			return dateFormat.format(created);
		}
	}
	/**
	 * Returns at once. The rows are written later on a pool thread, so callers cannot read them
	 * back right after this call. isRead and status are stored unchanged.
	 */
	public static void saveMessage(Message message, Context context, int isRead, int status) {
		LogUtils.logDebugWithTag("MessageUtils", "接收到消息：开始保存===========" + JSON.toJSONString(message));
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ContentValues values = new ContentValues();

				// Only some types keep Args. Text messages keep them only when they are friend
				// requests or group messages; the media, red-envelope, rich-text, withdrawn and
				// feedback types always keep them; any other type never does.
				switch (MessageTypes.fromValue(message.MessageType)) {
				case TextMessage:
					if (BusinessTypes.BUSI_TYPE_FRIEND_APPLY.getValue().equals(message.BusinessType)) {
						putArgs(message, values);
					}
					if (1 == message.IsGroup) {
						putArgs(message, values);
					}
					break;
				case AudioMessage:
				case ImageMessage:
				case RedEnvelope:
				case RichText:
					putArgs(message, values);
					break;
				case WithdrawnMessage:
				case FeedBack:
					putArgs(message, values);
					break;
				default:
					break;
				}

				values.put("isRead", isRead);
				values.put("messageType", message.MessageType);
				values.put("isGroup", message.IsGroup);
				// A null BusinessType or Content is stored as an empty string rather than NULL.
				values.put("businessType", message.BusinessType == null ? "" : message.BusinessType);
				values.put("content", message.Content == null ? "" : message.Content);
				values.put("created", formatDate(message.Created));
				values.put("id", message.ID);
				values.put("uuid", message.uuid);
				values.put("status", status);
				values.put("targetId", message.TargetId);
				values.put("userId", message.UserId);
				long rowId = MessageDatabase.getInstance().insert("tableDB", values);
				// A message being sent (status 2) can be acked, or failed by stop(), before this
				// row exists; that update found no row, so the status it left on the message is
				// written now.
				if (status == 2 && message.Status != 2 && MessageTypes.WithdrawnMessage.getValue() != message.MessageType) {
					ContentValues settled = new ContentValues();
					settled.put("status", message.Status);
					MessageDatabase.getInstance().updateByUuid("tableDB", settled, message.uuid);
				}

				LogUtils.logDebugWithTag("MessageUtils",
						"保存到tableDB表的数据：" + ((rowId != -1) ? "成功" : "失败") + "===========" + JSON.toJSONString(message));
				if (BusinessTypes.BUSI_TYPE_FRIEND_APPLY.getValue().equals(message.BusinessType)) {
					saveFriendApply(message);// 好友申请的缓存
				}

				// Runs after the tableDB insert and the friend-request write, on the same pool
				// thread.
				updateGather(message);// 会话列表的缓存
			}
		};
		ThreadPoolManager.getInstance().execute(runnable);
	}

	/**
	 * For group messages, the groupId column takes the message's groupId field, falling back to
	 * Args "groupId" when the field is 0.
	 */
	private static void putArgs(Message msg, ContentValues values) {
		LogUtils.logInfoWithTag("MessageUtils", "JSON.toJSONString(msg.Args)-------------------------------"
				+ JSON.toJSONString(msg.Args));
		values.put("args", JSON.toJSONString(msg.Args));
		if (1 == msg.IsGroup) {
			LogUtils.logInfoWithTag("MessageUtils", "putArgsAndGroupId===groupId-------------------------------"
					+ (msg.groupId != 0 ? msg.groupId + "" : msg.Args.getLong("groupId")));

			values.put("groupId", msg.groupId != 0 ? msg.groupId + "" : msg.Args.getString("groupId"));
		}
	}

	/**
	 * Static synchronized, so updates from parallel pool threads reach gather one at a time and
	 * the read-then-write of unreadNum is not interleaved.
	 */
	public static synchronized void updateGather(Message message) {
		try {

			// 好友审核结果信息不放在会话列表
			if (BusinessTypes.BUSI_TYPE_FRIEND_APPLY.getValue().equals(message.BusinessType)) {
				return;
			}
			String isGroup = message.IsGroup + "";
			String group = "";
			// Works out the conversation key: the group id for groups, and the other party for
			// direct chats. With own id 7, a message 7→9 and a message 9→7 both map to "9".
			if (message.IsGroup == 1) {
				group = message.groupId != 0 ? message.groupId + "" : message.Args.getString("groupId");
			} else {
				String USER_ID = Settings.getString("USER_ID");
				group = USER_ID.equals(message.UserId + "") ? message.TargetId + ""
						: message.UserId + "";
			}
			LogUtils.logInfoWithTag("MessageUtils", "Gather  0数据库的联系人id:" + group);
			int count = 0;
			String uuid = "";
			int unReadNum = 0;
			MessageDatabase messageDatabase = MessageDatabase.getInstance();
			// queryUnread yields this conversation's row count (num), its current unreadNum and
			// the uuid of its latest message. A null cursor leads to an insert.
			Cursor cursor = messageDatabase.queryUnread("gather", group, isGroup);
			if (cursor != null) {
				synchronized (MessageUtils.class) {
					// Only the first row is read. The nested lock is the class lock this method
					// already holds, so it re-enters without blocking.
					cursor.moveToNext();
					count = cursor.getInt(cursor.getColumnIndex("num"));
					unReadNum = cursor.getInt(cursor.getColumnIndex("unreadNum"));
					uuid = cursor.getString(cursor.getColumnIndex("uuid"));
					cursor.close();
					messageDatabase.release();
					cursor = null;
					messageDatabase = null;
				}
				// If there is no row yet, or the stored latest uuid equals this message's uuid,
				// insertGather runs; otherwise the existing row is updated in place.
				if (count <= 0 || message.uuid.equals(uuid)) {
					LogUtils.logInfoWithTag("MessageUtils", "重复跳过count:" + count);
					insertGather(message, group);
				} else {
					ContentValues values = new ContentValues();
					// isSave false keeps the row's userId, and isAt true lets mentions raise isAt.
					fillContentValues(message, values, false, true);
					values.put("messageType", message.MessageType);
					values.put("created", formatDate(message.Created));
					values.put("uuid", message.uuid);
					values.put("businessType", message.BusinessType);
					// Only messages from others raise unreadNum, so a stored 3 becomes 4. For own
					// messages the column is left out of values and keeps its value.
					if (!Settings.getString("USER_ID").equals(message.UserId + "")) {
						unReadNum++;
						values.put("unreadNum", unReadNum);
					} else {
						LogUtils.logDebugWithTag("MessageUtils", "gather表：自己发出的消息");
					}
					LogUtils.logDebugWithTag("MessageUtils", "修改gather表的数据：" + "unreadNum=" + unReadNum);

					int affectCount = MessageDatabase.getInstance().updateByIsGroupAndUser("gather", values, isGroup, group);

					LogUtils.logDebugWithTag("MessageUtils",
							"修改gather表的数据：" + ((affectCount != -1) ? "成功" : "失败") + "===========" + JSON.toJSONString(message));
				}
			} else {
				insertGather(message, group);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * New conversation rows start at unreadNum 1, or at 0 when the message is our own.
	 */
	private static boolean insertGather(Message message, String group) {
		// fillContentValues with isSave true writes the conversation key into userId, computed the
		// same way as group in updateGather.
		ContentValues values = new ContentValues();
		values.put("messageType", message.MessageType);
		values.put("isGroup", message.IsGroup);
		fillContentValues(message, values, true, true);
		values.put("businessType", message.BusinessType);
		values.put("created", formatDate(message.Created));
		values.put("uuid", message.uuid);
		values.put("unreadNum", Settings.getString("USER_ID").equals(message.UserId + "") ? 0 : 1);

		long rowId = MessageDatabase.getInstance().insert("gather", values);

		LogUtils.logDebugWithTag("MessageUtils",
				"保存到gather表的数据：" + ((rowId != -1) ? "成功" : "失败") + "===========" + JSON.toJSONString(message));
		return rowId != -1;
	}

	private static void saveFriendApply(Message message) {
		try {
			// The applicant is read from Args as a JSON string under "user"; without Args nothing
			// is written.
			if (message.Args != null) {
				// isAdd is a local constant false, so every lookup and write here uses isAdd "0".
				boolean isAdd = false;// 是否是申请好友消息

				String remark = "";
				String userJson = message.Args.getString("user");
				UserBean remoteUser = JSON.parseObject(userJson, UserBean.class);
				if (remoteUser != null) {
					String userId = remoteUser.ID + "";
					int count = 0;
					MessageDatabase messageDatabase = MessageDatabase.getInstance();
					Cursor cursor = messageDatabase.queryRelations("newFriend", userId, isAdd ? "1" : "0", null);
					if (cursor != null) {
						synchronized (MessageUtils.class) {
							cursor.moveToNext();
							// count is the number of rows the query returned; moving the cursor
							// does not change it.
							count = cursor.getCount();
							cursor.close();
							messageDatabase.release();
							cursor = null;
							messageDatabase = null;
						}

						// If there is no existing request from this user, a new row is added;
						// otherwise that user's row is overwritten with the latest message, remark
						// and relation id.
						if (count <= 0) {
							LogUtils.logInfoWithTag("MessageUtils", "重复跳过count:" + count);
							insertNewFriend(message, userId);
						} else {
							ContentValues values = new ContentValues();
							fillContentValues(message, values, false, false);
							putArgs(message, values);
							values.put("created", formatDate(message.Created));
							values.put("uuid", message.uuid);
							values.put("content", message.Content == null ? "" : message.Content);
							values.put("isAdd", isAdd ? 1 : 0);
							values.put("userId", userId);
							remark = message.Args.getString("remark");
							values.put("remark", remark);
							String relationId = message.Args.getString("RelationId");
							values.put("relationId", relationId);
							int affectCount = MessageDatabase.getInstance().updateMessagesByUser("newFriend", userId,
									values, isAdd ? "1" : "0");
							LogUtils.logDebugWithTag("MessageUtils",
									"修改newFriend表的数据：" + ((affectCount != -1) ? "成功" : "失败") + "==========="
											+ JSON.toJSONString(message));
						}
					} else {
						insertNewFriend(message, userId);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * args is set by putArgs and again further down with the same JSON, so its final value is
	 * unchanged.
	 */
	private static boolean insertNewFriend(Message message, String userId) {
		ContentValues values = new ContentValues();
		fillContentValues(message, values, false, false);
		putArgs(message, values);
		values.put("created", formatDate(message.Created));
		values.put("uuid", message.uuid);
		values.put("content", message.Content == null ? "" : message.Content);
		values.put("isAdd", 0);
		values.put("userId", userId);
		String remark = message.Args.getString("remark");
		values.put("remark", remark);
		String relationId = message.Args.getString("RelationId");
		values.put("relationId", relationId);
		values.put("isGroup", message.IsGroup);
		values.put("businessType", message.BusinessType);
		values.put("args", JSON.toJSONString(message.Args));
		long rowId = MessageDatabase.getInstance().insert("newFriend", values);

		LogUtils.logDebugWithTag("MessageUtils",
				"保存到newFriend表的数据：" + ((rowId != -1) ? "成功" : "失败") + "===========" + JSON.toJSONString(message));
		return rowId != -1;
	}

	/**
	 * isSave adds the userId conversation key, and isAt enables the mention check for groups.
	 */
	private static void fillContentValues(Message msg, ContentValues values, boolean isSave, boolean isAt) {
		String content = "";
		// Preview text by type: raw Content for the listed types, parsed text for rich text, a
		// fixed own-withdrawal text when the withdrawer is us, and "-----" for any unlisted type.
		switch (MessageTypes.fromValue(msg.MessageType)) {
		case TextMessage:
		case ImageMessage:
		case AudioMessage:
		case RedEnvelope:
		case FeedBack:
			content = msg.Content;
			break;
		case RichText:
			content = StrUtils.parseRichText(msg.Content);
			break;
		case WithdrawnMessage:
			// USER_ID must parse as a long; otherwise a NumberFormatException ends the caller's
			// try block.
			if (Long.parseLong(Settings.getString("USER_ID")) == msg.UserId) {
				content = "你撤销一条消息";
			} else {
				content = msg.Content;
			}
			break;
		default:
			content = "-----";
			break;
		}
		if (msg.IsGroup == 0) {
			if (isSave) {
				String uid = "";
				String USER_ID = Settings.getString("USER_ID");
				uid = USER_ID.equals(msg.UserId + "") ? msg.TargetId + "" : msg.UserId + "";
				LogUtils.logInfoWithTag("MessageUtils", "Gather 数据库的联系人id:" + uid);
				values.put("userId", uid);
			}
			values.put("content", content);
		} else {
			if(isSave){
				values.put("userId", msg.groupId != 0 ? msg.groupId + "" : msg.Args.getString("groupId"));
			}
			// Group previews carry the sender. UserId -10000 gets the system-message prefix, other
			// senders get their nickname or bare id, and own messages get no prefix. Example:
			// sender 42 named Ann writing "hi" gives "Ann:hi".
			if("-10000".equals(msg.UserId+"")){
				values.put("content", "系统信息:" + content);
			}else{
			if (!Settings.getString("USER_ID").equals(msg.UserId + "")) {
				UserBean remoteUser = InfoDatabase.getInstance().getFriendInfo(msg.UserId + "");
				values.put("content", (remoteUser == null ? msg.UserId + "" : remoteUser.NickName) + ":" + content);
			} else {
				values.put("content", content);
			}}
			if (isAt) {
				// isAt is set to 1 when atUserId ("id1,id2,") lists our id or the text mentions all members.
				// It is never reset to 0 here.
				String ids = msg.Args.getString("atUserId");
				// The leading comma makes the match exact per id. With own id 7, "5,7," becomes
				// ",5,7," and matches ",7,", while "17," does not.
				if (ids != null && ("," + ids).contains("," + Settings.getString("USER_ID") + ",")) {
					values.put("isAt", 1);
				}
				// Checked against the preview text before the sender prefix, so any of the three
				// all-member tags in the body counts.
				if (content != null
						&& (content.contains("@All") || content.contains("@all") || content.contains("@所有人"))) {
					values.put("isAt", 1);
				}
			}
		}
	}
}
