/*
 * Keeps a per-user SQLite message store as a process-wide singleton. getInstance points the helper
 * at the database file named after the current USER_ID setting, and each operation brackets its
 * work with acquire and release. Those two share one connection, which is opened when the open
 * count rises from zero and closed when it falls back to zero. Every write method releases in a
 * finally block and returns -1 if an exception is caught. The query methods return the live Cursor
 * without releasing, so the connection stays open while the caller reads it.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import chat.enums.BusinessTypes;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 消息数据库
 *
 */
public class MessageDatabase {

	/**消息数据库manager*/
	private static MessageDatabase instance;
	/**消息数据库helper*/
	private static MessageDBHelper dbHelper;
	/**消息数据库操作类*/
	private SQLiteDatabase s;

    /**
     * Counts outstanding acquire calls on this instance. Only the 0→1 step opens s and only the
     * 1→0 step closes it, so nested or overlapping operations share one connection.
     */
    private AtomicInteger openCount = new AtomicInteger();

	/**
	 * Private so that instances come only from getInstance.
	 */
	private MessageDatabase(){}

	/**
	 * Gives back one acquisition on the current instance, which closes its connection if that was
	 * the last one. It then drops both the instance and the helper, so the next getInstance builds
	 * a fresh instance whose count starts at zero and reopens the helper for the current user.
	 */
	public static void reset(){
		if( instance != null ){
			instance.release();
		}
		instance = null;
		dbHelper = null;
	}

	/**
	 * 根据用户id得到消息数据库helper
	 * @param userid
	 */
	synchronized private static void openHelperForUser( String userid ) {
		// The file name is built from the user id, so a user id of 42 gives im42.db.
		String SQL_name = "im" + userid + ".db";
		// The helper is kept while the name still matches and replaced when the user changes, so
		// each user reads and writes a separate file.
		if( dbHelper == null || !( dbHelper.getSQL_name().equals(SQL_name) ) ) {
			dbHelper = new MessageDBHelper(BaseApplication.getContext(), SQL_name);
		}
	}

	/**
	 * 得到一个消息数据库操作实例
	 * @return
	 */
	synchronized public static MessageDatabase getInstance() {
		if (instance == null) {
			instance = new MessageDatabase();
		}
		// This runs on every call, not only on creation, so a changed USER_ID setting switches the
		// database even though the singleton instance is reused.
		openHelperForUser( Settings.getString("USER_ID") );
		return instance;
	}
	
	/**
	 * 得到一个消息数据库操作类
	 * @param rw 是否可读可写
	 * @return
	 */
	synchronized public SQLiteDatabase acquire(boolean rw) {
        // The count is raised before the open is attempted, so a caller's release in finally still
        // balances it when opening throws.
        if( openCount.incrementAndGet() == 1 ) {
			try {
				s = rw ? dbHelper.getWritableDatabase() : dbHelper.getWritableDatabase();
			}catch (Exception e){
				// A single retry; if this second attempt also throws, the exception reaches the
				// caller's catch block.
				s = dbHelper.getWritableDatabase();
			}
        }
        return s;
    }

	/**
	 * 释放消息数据库操作所对应的类
	 */
	synchronized public void release() {
        // Example: two overlapping operations raise the count to 2, the first release brings it to
        // 1 and leaves s open, and the second brings it to 0 and closes it.
        if( openCount.decrementAndGet() == 0 ) {
			try {
				s.close();
			} catch (Exception e){
				e.printStackTrace();
			}
        }
    }

	/**
	 * 给某个消息数据表插入一条数据
	 * @param table_name 消息数据表名称
	 * @param cv 数据
	 * @return
	 */
	synchronized public long insert( String table_name, ContentValues cv ) {
		// -1 is returned both when SQLiteDatabase.insert reports an error and when an exception is
		// caught here.
		long id = -1;
		// This local shadows the field s; it holds the same shared connection that acquire
		// returns.
		SQLiteDatabase s;
		try {
			s = acquire(true);
			id = s.insert( table_name, null, cv );
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when acquire or insert throws, so the open count never stays raised after
			// a write.
			release();
		}
		return id;
	}

    /**
     按用户更新单聊消息
     */
    public synchronized int updateMessagesByUser(String table_name, String userId, ContentValues values ,String isGroup){
        SQLiteDatabase db;
        int num = -1;
        try {
            db = acquire(true);
            // The update runs only for private chats (isGroup "0"). Any other value returns -1
            // without touching rows, although the connection is still acquired and released.
            if(isGroup != null &&  "0".equals(isGroup)){
                num = db.update(table_name,values," userId = ?  AND isGroup = ?",new String[]{userId,isGroup});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
        return num;
    }
    /**
     按用户删除单聊消息
     */
    public synchronized int deleteMessagesByUser(String table_name, String userId, String isGroup){
        SQLiteDatabase db;
        int num = -1;
        try {
            db = acquire(true);
            // As in updateMessagesByUser, only isGroup "0" deletes anything; other values return
            // -1.
            if(isGroup != null && "0".equals(isGroup)){
                num = db.delete(table_name," userId = ? AND isGroup = ? ",new String[]{userId,isGroup});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
        return  num;

    }
    /**
     根据uuid更新消息
     */
    public synchronized int updateByUuid(String table_name,ContentValues values,String targetUuid) {
        SQLiteDatabase db;
        int num = -1;
        try {
            db = acquire(true);
            // Returns the number of rows whose uuid matches, which is 0 when none do.
            num = db.update(table_name,values," uuid = ? ",new String[]{targetUuid});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
        return  num;
    }

	/**
	 * 通过UUID来查询一条消息（返回的Cursor需要数据库保持打开，因此这里不释放）
	 * @param table_name 消息数据表名称
	 * @param uuid
	 * @return
	 */
	synchronized public Cursor queryByUuid( String table_name, String uuid ) {
		Cursor cursor = null;
		SQLiteDatabase s;
        try {
           s = acquire(false);
            // A null uuid returns a null Cursor, but the open count still stays raised because
            // nothing here calls release.
            if( uuid != null ) {
                cursor = s.query(table_name,
                        new String[] { "id", "targetId", "isRead", "content", "userId", "messageType", "isGroup",
                                "created", "updated", "groupId", " businessType", "args", "status", "uuid" },
						" uuid = ? ", 
						new String[] { uuid }, 
						"uuid", null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
	}

    /**
     删除一对一消息
     */
    public synchronized int deleteConversation(String table_name, String messageType, String userid, String touser, String isgroup) {
        SQLiteDatabase db;
        int num = -1;
        try {
            db = acquire(true);
            // For a private chat, messages in both directions between userid and touser are
            // removed. For any other isGroup value, userid is used as the group id and all rows
            // for that group are removed.
            if("0".equals(isgroup)){
                num = db.delete( table_name,
                        " ( ( userId = ? AND targetId = ? ) OR ( userId = ? AND targetId = ? ) ) AND isGroup = ? ",
                        new String[] {userid, touser, touser, userid, isgroup } );
            }else{
                num = db.delete(table_name," isGroup = ? AND groupId = ? ",new String[]{isgroup,userid});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
        return num;
    }

    /**
     删除一对一消息
     */
    public synchronized int deleteConversationMessage(String table_name, String messageType, String userid, String touser, String isgroup
			,String groupid ,String content ,String uuid) {
        SQLiteDatabase db;
        int num = -1;
        try {
            db = acquire(true);
            // A private-chat row is removed only when the pair, content and uuid all match, so a
            // duplicate uuid with different content survives.
            if("0".equals(isgroup)){
                num = db.delete( table_name,
                        " ( ( userId = ? AND targetId = ? ) OR ( userId = ? AND targetId = ? ) ) AND isGroup = ? AND content = ? AND uuid = ? ",
                        new String[] {userid, touser, touser, userid, isgroup,content,uuid } );
            }else{
                // The eight values are bound in order to the eight placeholders, adding groupId,
                // content and uuid filters to the pair match.
                num = db.delete( table_name,
                        " ( ( userId = ? AND targetId = ? ) OR ( userId = ? AND targetId = ? ) ) AND isGroup = ? AND groupId = ? AND content = ? AND uuid = ? ",
                        new String[] {userid, touser, touser, groupid, isgroup,groupid,content,uuid } );
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
        return num;
    }

    /**
     * Removes the message with this uuid sent in either direction between the two users, whatever
     * its isGroup value.
     */
    public synchronized int deleteMessageByUuid(String table_name, String userId, String targetId, String uuid) {
        SQLiteDatabase db;
        int num = -1;
        try {
            db = acquire(true);
            num = db.delete( table_name,
                    " ( ( userId = ? AND targetId = ? ) OR ( userId = ? AND targetId = ? ) ) AND uuid = ? ",
                    new String[] {userId, targetId, targetId, userId, uuid } );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
        return num;
    }

	/**
	 * 查询消息列表（必须输入消息类型或用户ID和发送人ID或isRead或接收人ID）
	 * @param table_name 表名
	 * @param userid 用户ID,可以为空
	 * @param targetId 发送人ID,可以为空
	 * @param isRead 是否已读,可以为空
	 * @return
	 */
    synchronized public Cursor queryMessages( String table_name, String messagetype, String userid, String targetId,
                                              String isRead,String groupId,String isFriend,String position,String count) {
        Cursor cursor = null;
        SQLiteDatabase s;
        try {
            s = acquire(false);
            // The branches are tested in order and the first match wins. Because this one takes
            // any call with userid null and both targetId and isRead set, the group branch below
            // is reached only when isRead is null. If no branch matches, the Cursor is null.
            if ((userid == null && targetId != null && isRead != null)) {
                cursor = s.query(table_name,
                        new String[] { "id", "targetId", "isRead", "content", "userId", "messageType", "isGroup",
                                "created", "updated", "groupId", " businessType", "args", "status", "uuid" },
						 " isRead = ? AND ( targetId = ? OR isGroup = ? )",
                        new String[] { isRead, targetId,isFriend }, "uuid", null, null, null);
            } else if (userid != null && targetId != null && isRead == null && groupId == null && isFriend != null) {// 查询和一个用户的消息
                // The conversation is paged with the SQL limit "position,count"; position "0" and
                // count "20" give "0,20", the newest 20 rows because of the created DESC order.
                if (!"-10000".equals(userid) && !"-10000".equals(targetId)) {
                    cursor = s.query(table_name,
                            new String[] { "id", "targetId", "isRead", "content", "userId", "messageType", "isGroup",
                                    "created", "updated", "groupId", " businessType", "args", "status", "uuid" },
                            " ( ( userId = ? AND targetId = ? ) OR ( userId = ? AND targetId = ? ) ) AND isGroup = ? ",
                            new String[] { userid, targetId, targetId, userid, isFriend }, "uuid", null,
                            "created DESC", position + "," + count);
                } else {
                    //与-10000账号的消息,查询时不显示好友申请消息
                    cursor = s.query(table_name,
                            new String[]{ "id", "targetId", "isRead", "content", "userId", "messageType", "isGroup",
                                    "created", "updated", "groupId", " businessType", "args", "status", "uuid" },
                            " ( ( userId = ? AND targetId = ? ) OR ( userId = ? AND targetId = ? ) ) AND isGroup = ? AND businessType != ? ",
                            new String[]{userid, targetId, targetId, userid, isFriend, BusinessTypes.BUSI_TYPE_FRIEND_APPLY.getValue()}, "uuid", null, "created DESC", position + "," + count);
                }
            } else if (userid == null && targetId != null && groupId == null && isFriend == null) {
                // Returns every row where targetId matches either column, with no ordering or
                // paging.
                cursor = s.query(table_name,
                        new String[] { "id", "targetId", "isRead", "content", "userId", "messageType", "isGroup",
                                "created", "updated", "groupId", " businessType", "args", "status", "uuid" },
                        " targetId = ?  OR userId = ?" ,
                        new String[] { targetId ,targetId}, "uuid", null, null, null);

            } else if (userid == null && targetId != null && groupId != null && isFriend != null) {//查询群组消息
                // Rows from the group that either target targetId or were sent by targetId to the
                // group, newest first and paged like the private branch.
                cursor = s.query(
                        table_name,
                        new String[] { "id", "targetId", "isRead", "content", "userId", "messageType", "isGroup",
                                "created", "updated", "groupId", " businessType", "args", "status", "uuid" },
                        " groupId = ? AND isGroup = ? AND ( targetId = ? OR ( userId = ? AND targetId = ? ) )",
                        new String[] { groupId, isFriend, targetId, targetId, groupId },
                        "uuid", null, "created DESC", position + "," + count);

            }else if (userid != null && targetId != null && isRead != null) {
                // Only reached when isRead is set; the conversation branch above requires isRead
                // to be null.
                cursor = s.query(
                        table_name,
                        new String[] { "id", "targetId", "isRead", "content", "userId", "messageType", "isGroup",
                                "created", "updated", "groupId", " businessType", "args", "status", "uuid" },
                        " isRead = ? AND ( targetId = ? OR userId = ? )",
                        new String[] { isRead, targetId, userid }, "uuid", null, null,
                        null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

	/**
	 * 查询关系列表
	 * @param targetId 用户ID
	 * @return
	 */
    synchronized public Cursor queryRelations( String table_name, String targetId, String isGroup, String groupId) {
        Cursor cursor = null;
		SQLiteDatabase s;
        try {
            s = acquire(false);
            // A null targetId returns every relation row. A set targetId returns rows only when
            // isGroup is "0"; any other isGroup yields a null Cursor.
            if(targetId == null){
                cursor = s.query(table_name,
                        new String[] { "messageId", "relationId", "userId", "content", "messageType", "isGroup",
                                "isAdd", "created", "updated", " businessType", "uuid", "remark", "args" },
                        null , null, null, null, null, null);
            } else {
                if ("0".equals(isGroup)) {// 查询和一个用户的消息
                    cursor = s.query(table_name, new String[] { "messageId", "relationId", "userId", "content",
                                    "messageType", "isGroup", "isAdd", "created", "updated", " businessType", "uuid",
                                    "remark", "args" },
                            " userId = ? ", new String[] { targetId }, null,
                            null, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

	/**
	 * 查询uuid对应的消息条数
	 * @return
	 */
    synchronized public Cursor countByUuid(String table_name, String userid, String targetId, String uuid) {
		Cursor cursor = null;
		SQLiteDatabase s;
		try {
			s = acquire(false);
			// If any of the three arguments is null the result is null, so callers must check it
			// before reading the single num column.
			if (userid != null && targetId != null && uuid != null) {
				cursor = s.query(table_name,
						new String[] { "count(*) as num" },
						" uuid = ? AND ( ( userId = ? AND targetId = ? ) OR ( userId = ? AND targetId = ? ) )",
						new String[] { uuid, userid, targetId, targetId, userid }, null, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

    /**
     * Applies cv to every row matching both isGroup and userId, returning the changed count, or -1
     * if an exception is caught.
     */
    synchronized public int updateByIsGroupAndUser(String table_name, ContentValues cv, String isGroup, String userId) {
		SQLiteDatabase s;
		int i = -1;
		try {
			s = acquire(true);
			i = s.update( table_name, cv,
					" isGroup = ? AND  userId = ?",
					new String[] { isGroup, userId } );

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			release();
		}
		return i;
	}

    /**
     * 删除
     *
     * @return
     */
    synchronized public int deleteByIsGroupAndUser( String table_name,
                                                    String userid, String isgroup ) {
        SQLiteDatabase s;
        int i = -1;
        try {
            s = acquire(true);
            // Returns the number of rows deleted, 0 when nothing matches, or -1 if an exception is
            // caught.
            i = s.delete( table_name,
                    " isGroup = ? AND userId = ? ", new String[] {
                            isgroup, userid } );
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            release();
        }
        return i;
    }
    /**
     * 查询未读数
     *
     * @return
     */
    synchronized public Cursor queryUnread(String table_name, String targetId, String isGroup) {
		Cursor cursor = null;
        SQLiteDatabase s;
		try {
			s = acquire(false);
			// With both arguments set, the aggregate count(*) yields one result row: the match
			// count plus unreadNum and uuid taken from one of the matching rows.
			if (targetId != null && isGroup != null) {
				cursor = s.query(table_name,
						new String[] { " count(*) as num ", "unreadNum", "uuid" },
						" userId = ? AND isGroup = ?",
						new String[] { targetId, isGroup }, null, null, null, null);

			} else if (isGroup == null) {
				cursor = s.query(table_name, new String[] { "content", "userId", "messageType", "isGroup", "isAt",
								"created", "updated", " businessType", "uuid", "unreadNum" },
						null, null, null, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
}
