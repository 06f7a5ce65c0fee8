/*
 * Opens a named SQLite database through SQLiteOpenHelper and, when the file is first created,
 * builds two tables: friendInfoDB for user profiles and groupInfoDB for group records. Each table
 * has an autoincrement messageId key and mostly varchar columns, and each creation is logged.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

/**
 * 帮助数据库
 */
public class InfoDBHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "InfoDBHelper"; // 日志标签

	private String SQL_name = "";
	public String getSQL_name() {
		return SQL_name;
	}

	public InfoDBHelper(Context context,String name){
		// Passes a null cursor factory and schema version 1, and records the name for getSQL_name;
		// SQLiteOpenHelper calls onCreate only when the database file does not exist yet.
		super(context, name, null, 1);
		SQL_name = name;
	}
	
	public InfoDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建好友信息表
		String sql_friend="create table friendInfoDB ( messageId integer primary key autoincrement, userId integer, created varchar, updated varchar, nickName varchar, "+
				"avatar varchar, sex varchar, address varchar, areaId varchar, mobile varchar, roles varchar, "+
				"trueName varchar, args varchar )";
		// execSQL throws on a SQL error, so the log line below runs only once the table exists.
		db.execSQL(sql_friend);
		LogUtils.logDebugWithTag(TAG, "创建信息总表 friendInfoDB 成功");
		
		// 创建群信息表
		String sql_group="create table groupInfoDB ( messageId integer primary key autoincrement, groupId integer, created varchar, updated varchar, groupName varchar, "+
				"pic varchar, groupType integer, creator integer, joinCount integer, maxJoin integer, introduction varchar, "+
				"args varchar )";
		db.execSQL(sql_group);
		LogUtils.logDebugWithTag(TAG, "创建信息总表 groupInfoDB 成功");	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
