/*
 * Maps JoinFriendToGroup entities onto a three-column SQLite table through greenDAO's AbstractDao,
 * and each row links one group id to one user id. Writes go from the entity through bindValues
 * into a reused statement. Reads go from a cursor through readEntity. Both depend on the column
 * order fixed by Properties and createTable. A row inserted without an id gets its rowid from
 * SQLite, which updateKeyAfterInsert copies back into the entity. UserBeanDao joins this table on
 * userId and filters on groupId to list a group's users.
 */
package com.melvirex.littlebearqueryplatformproject.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_FRIEND_TO_GROUP", the join table of GroupBean.userBeanList and UserBean.groupBeanList.
 */
public class JoinFriendToGroupDao
        extends
        AbstractDao<JoinFriendToGroup, Long> {

    public static final String TABLENAME = "JOIN_FRIEND_TO_GROUP";

    /**
     * Ordinals follow the column order of createTable and the cursor offsets of readEntity; the
     * bind index is the ordinal plus one.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property groupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property userId = new Property(2, long.class, "userId", false, "USER_ID");
    }

    public JoinFriendToGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call against an existing table does nothing; with false,
        // SQLite reports an error because the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_FRIEND_TO_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
                "\"USER_ID\" INTEGER NOT NULL );"); // 2: userId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_FRIEND_TO_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinFriendToGroup entity) {
        // Statements are reused between entities, so clearing first makes a null id go out as NULL
        // instead of the id bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 unbound makes SQLite choose the INTEGER PRIMARY KEY itself; for instance,
        // the first insert into an empty table gets 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinFriendToGroup entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, which lets the same reader serve
        // joined rows that carry other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JoinFriendToGroup readEntity(Cursor cursor, int offset) {
        JoinFriendToGroup entity = new JoinFriendToGroup(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // groupId
                cursor.getLong(offset + 2) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JoinFriendToGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(JoinFriendToGroup entity, long rowId) {
        // rowId equals _id here because an INTEGER PRIMARY KEY column is SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JoinFriendToGroup entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinFriendToGroup entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
