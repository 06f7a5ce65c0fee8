/*
 * Defines the message database schema. On first creation it makes three tables: tableDB for all
 * chat messages, gather for recent contacts, and newFriend for friend requests. The two-argument
 * constructor fixes the version at 1 and remembers the file name, which getSQL_name returns.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

public class MessageDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "MessageDBHelper";

    /**
     * Set only by the two-argument constructor; the five-argument constructor leaves it empty.
     */
    private String SQL_name = "";

    /**
     * Uses the default cursor factory and schema version 1.
     */
    public MessageDBHelper(Context context, String name) {
        //当调用getWritableDatabase() 或 getReadableDatabase()方法时
        //则创建一个数据库
        super(context, name, null, 1);
        this.SQL_name = name;

    }

    /**
     * Passes every setting straight to SQLiteOpenHelper, so getSQL_name returns an empty string
     * for helpers built this way.
     */
    public MessageDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public String getSQL_name() {
        return SQL_name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the file has no schema yet; all three tables are created in this same
        // call. messageId autoincrements, so deleted ids are not reused.
        db.execSQL("create table tableDB ( "
                        + "messageId integer primary key autoincrement, "
                        + "isRead integer, "
                        + "id integer, "
                        + "targetId integer, "
                        + "content varchar, "
                        + "userId integer, "
                        + "messageType integer, "
                        + "isGroup integer, "
                        + "created varchar, "
                        + "updated varchar, "
                        + "businessType varchar, "
                        + "args varchar, "
                        + "groupId integer, "
                        + "uuid varchar, "
                        + "status integer )"
        );
        LogUtils.debug(TAG, "创建聊天消息总表 tableDB 成功");
        // Each row keeps an unread count (unreadNum) and an isAt flag alongside its content
        // fields.
        db.execSQL("create table gather ( "
                        + "messageId integer primary key autoincrement, "
                        + "userId integer, "
                        + "content varchar, "
                        + "messageType integer, "
                        + "isGroup integer, "
                        + "isAt integer, "
                        + "created varchar, "
                        + "updated varchar, "
                        + "businessType varchar, "
                        + "uuid varchar, "
                        + "unreadNum integer, "
                        + "args varchar )"
        );

        LogUtils.debug(TAG, "创建最近联系人表 gather 成功");

        // Adds relationId, isAdd and remark to the common message columns.
        db.execSQL("create table newFriend ( "
                        + "messageId integer primary key autoincrement, "
                        + "relationId integer, "
                        + "userId integer, "
                        + "content varchar, "
                        + "messageType integer, "
                        + "isGroup integer, "
                        + "isAdd integer, "
                        + "created varchar, "
                        + "updated varchar, "
                        + "businessType varchar, "
                        + "uuid varchar, "
                        + "remark varchar, "
                        + "args varchar )"
        );
        LogUtils.debug(TAG, "创建新朋友表 newFriend 成功");
    }

    /**
     * Called only when a higher version than the stored one is passed; the empty body leaves the
     * existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
