/*
 * Stores the friend links of a logged-in user as rows of (id, loginUserId, friendId) using
 * greenDAO's AbstractDao. Entities are written by binding their three fields to statement slots 1
 * to 3 and read back from cursor offsets 0 to 2, so Properties, createTable, bindValues and
 * readEntity must change together. The key is nullable: a new link is inserted with no id, and the
 * rowid SQLite assigns is written back by updateKeyAfterInsert. UserBeanDao joins on friendId and
 * filters on loginUserId to list one user's friends.
 */
package com.melvirex.littlebearqueryplatformproject.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_MY_FRIEND", the join table of LoginUserBean.mfriendsList.
 */
public class JoinMyFriendDao
        extends
        AbstractDao<JoinMyFriend, Long> {

    public static final String TABLENAME = "JOIN_MY_FRIEND";

    /**
     * Ordinals follow the column order of createTable and the cursor offsets of readEntity; the
     * bind index is the ordinal plus one.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property loginUserId = new Property(1, long.class, "loginUserId", false, "LOGIN_USER_ID");
        public final static Property friendId = new Property(2, long.class, "friendId", false, "FRIEND_ID");
    }

    public JoinMyFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LOGIN_USER_ID and FRIEND_ID are NOT NULL while _id is not, matching the primitive long
        // and boxed Long types declared in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_MY_FRIEND\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOGIN_USER_ID\" INTEGER NOT NULL ," + // 1: loginUserId
                "\"FRIEND_ID\" INTEGER NOT NULL );"); // 2: friendId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_MY_FRIEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinMyFriend entity) {
        // Without this clear, a reused statement would still hold the previous entity's id in slot
        // 1 whenever the current id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getFriendId());
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinMyFriend entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLoginUserId());
        stmt.bindLong(3, entity.getFriendId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JoinMyFriend readEntity(Cursor cursor, int offset) {
        // Only the key is null-checked; the other two columns are NOT NULL and go straight into
        // primitive longs.
        JoinMyFriend entity = new JoinMyFriend(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // loginUserId
                cursor.getLong(offset + 2) // friendId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JoinMyFriend entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginUserId(cursor.getLong(offset + 1));
        entity.setFriendId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(JoinMyFriend entity, long rowId) {
        // The returned rowId becomes the key under which AbstractDao attaches the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JoinMyFriend entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinMyFriend entity) {
        // A null id means the link has no stored row yet; a null entity throws here, whereas
        // getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
