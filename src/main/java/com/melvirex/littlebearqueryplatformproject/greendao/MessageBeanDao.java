/*
 * Maps MessageBean objects to and from rows of the MESSAGE_BEAN SQLite table for greenDAO's
 * AbstractDao. Four orderings must agree: the Properties ordinals, the column order in
 * createTable, the bind positions in both bindValues methods (ordinal plus one) and the cursor
 * offsets in readEntity. bindValues writes an entity into an insert or update statement,
 * readEntity builds or refills an entity from a cursor row, and updateKeyAfterInsert writes the
 * generated row id back into the entity. Dates are stored as epoch milliseconds, booleans as 1 or
 * 0, and null strings or dates as SQL NULL.
 */
package com.melvirex.littlebearqueryplatformproject.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.MessageBean;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageBeanDao
        extends
        AbstractDao<MessageBean, Long> {

    /**
     * createTable and dropTable spell this name out literally, so renaming the table means
     * changing those strings as well.
     */
    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Each Property's first argument is its column ordinal, which is also its cursor offset and
     * its bind position minus one; the fourth argument marks the primary key and the last gives
     * the SQL column name used when building query conditions.
     */
    public static class Properties {
        /**
         * The only primary-key column and the only nullable Long; a null key means the entity has
         * no row yet, which hasKey reports.
         */
        public final static Property key = new Property(0, Long.class, "key", true, "_id");
        /**
         * A separate NOT NULL long column, distinct from the primary key above.
         */
        public final static Property id = new Property(1, long.class, "ID", false, "ID");
        public final static Property messageType = new Property(2, int.class, "MessageType", false, "MESSAGE_TYPE");
        public final static Property businessType = new Property(3, String.class, "BusinessType", false, "BUSINESS_TYPE");
        public final static Property content = new Property(4, String.class, "Content", false, "CONTENT");
        public final static Property isGroup = new Property(5, int.class, "IsGroup", false, "IS_GROUP");
        public final static Property groupId = new Property(6, long.class, "groupId", false, "GROUP_ID");
        public final static Property userId = new Property(7, long.class, "UserId", false, "USER_ID");
        public final static Property targetId = new Property(8, long.class, "TargetId", false, "TARGET_ID");
        public final static Property argsStr = new Property(9, String.class, "ArgsStr", false, "ARGS_STR");
        public final static Property created = new Property(10, Date.class, "Created", false, "CREATED");
        public final static Property status = new Property(11, int.class, "Status", false, "STATUS");
        public final static Property updated = new Property(12, Date.class, "Updated", false, "UPDATED");
        /**
         * The UUID column is declared UNIQUE, so inserting a second row with the same non-null
         * uuid fails, while several rows may hold NULL.
         */
        public final static Property uuid = new Property(13, String.class, "uuid", false, "UUID");
        public final static Property sentCount = new Property(14, int.class, "sentCount", false, "SENT_COUNT");
        public final static Property isAck = new Property(15, boolean.class, "isAck", false, "IS_ACK");
        public final static Property isClosingCost = new Property(16, boolean.class, "isClosingCost", false, "IS_CLOSING_COST");
        public final static Property isSending = new Property(17, boolean.class, "isSending", false, "IS_SENDING");
    }


    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement can run against a database that already has the
        // table without raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and nullable fields get plain columns, so
        // readEntity can read the primitives without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 2: messageType
                "\"BUSINESS_TYPE\" TEXT," + // 3: businessType
                "\"CONTENT\" TEXT," + // 4: content
                "\"IS_GROUP\" INTEGER NOT NULL ," + // 5: isGroup
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 6: groupId
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"TARGET_ID\" INTEGER NOT NULL ," + // 8: targetId
                "\"ARGS_STR\" TEXT," + // 9: argsStr
                "\"CREATED\" INTEGER," + // 10: created
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"UPDATED\" INTEGER," + // 12: updated
                "\"UUID\" TEXT UNIQUE ," + // 13: uuid
                "\"SENT_COUNT\" INTEGER NOT NULL ," + // 14: sentCount
                "\"IS_ACK\" INTEGER NOT NULL ," + // 15: isAck
                "\"IS_CLOSING_COST\" INTEGER NOT NULL ," + // 16: isClosingCost
                "\"IS_SENDING\" INTEGER NOT NULL );"); // 17: isSending
    }

    ;

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    ;

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // Clearing is required because the statement is reused: a null field skips its bind, and
        // without the clear that position would keep the previous entity's value instead of being
        // NULL.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            // When the key is null, position 1 stays NULL and SQLite assigns the next
            // AUTOINCREMENT row id.
            stmt.bindLong(1, key);
        }
        // Bind positions are 1-based, so each column binds at its ordinal plus one; for example,
        // id has ordinal 1 and binds at position 2.
        stmt.bindLong(2, entity.getID());
        stmt.bindLong(3, entity.getMessageType());

        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(4, businessType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getIsGroup());
        stmt.bindLong(7, entity.getGroupId());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getTargetId());

        String argsStr = entity.getArgsStr();
        if (argsStr != null) {
            stmt.bindString(10, argsStr);
        }

        Date created = entity.getCreated();
        if (created != null) {
            // Stored as milliseconds since the epoch; readEntity turns the same number back into a
            // Date.
            stmt.bindLong(11, created.getTime());
        }
        stmt.bindLong(12, entity.getStatus());

        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(13, updated.getTime());
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(14, uuid);
        }
        stmt.bindLong(15, entity.getSentCount());
        // Booleans are written as 1 or 0; readEntity treats any non-zero value as true.
        stmt.bindLong(16, entity.getIsAck() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsClosingCost() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsSending() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        // Same binding as the DatabaseStatement overload but for a raw SQLiteStatement; the two
        // must be kept identical or rows will differ depending on which path greenDAO uses.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getID());
        stmt.bindLong(3, entity.getMessageType());

        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(4, businessType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getIsGroup());
        stmt.bindLong(7, entity.getGroupId());
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getTargetId());

        String argsStr = entity.getArgsStr();
        if (argsStr != null) {
            stmt.bindString(10, argsStr);
        }

        Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(11, created.getTime());
        }
        stmt.bindLong(12, entity.getStatus());

        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(13, updated.getTime());
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(14, uuid);
        }
        stmt.bindLong(15, entity.getSentCount());
        stmt.bindLong(16, entity.getIsAck() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsClosingCost() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsSending() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a wider cursor row; the key
        // is the first of its 18 columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the MessageBean constructor's parameter order must
        // match offsets 0 to 17 exactly.
        MessageBean entity = new MessageBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
                cursor.getLong(offset + 1), // id
                cursor.getInt(offset + 2), // messageType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // businessType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.getInt(offset + 5), // isGroup
                cursor.getLong(offset + 6), // groupId
                cursor.getLong(offset + 7), // userId
                cursor.getLong(offset + 8), // targetId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // argsStr
                cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // created
                cursor.getInt(offset + 11), // status
                cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // updated
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // uuid
                cursor.getInt(offset + 14), // sentCount
                cursor.getShort(offset + 15) != 0, // isAck
                cursor.getShort(offset + 16) != 0, // isClosingCost
                cursor.getShort(offset + 17) != 0 // isSending
        );
        // A new object is returned for every call; the overload below reuses an existing one
        // instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, including the key, so no
        // field keeps a stale value after the refresh.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.getLong(offset + 1));
        entity.setMessageType(cursor.getInt(offset + 2));
        entity.setBusinessType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsGroup(cursor.getInt(offset + 5));
        entity.setGroupId(cursor.getLong(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setTargetId(cursor.getLong(offset + 8));
        entity.setArgsStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // A NULL column becomes a null Date rather than a Date at epoch zero.
        entity.setCreated(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setUpdated(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setUuid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSentCount(cursor.getInt(offset + 14));
        // getShort reads the stored 1 or 0 and the comparison turns it back into a boolean.
        entity.setIsAck(cursor.getShort(offset + 15) != 0);
        entity.setIsClosingCost(cursor.getShort(offset + 16) != 0);
        entity.setIsSending(cursor.getShort(offset + 17) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageBean entity, long rowId) {
        // Copies the SQLite row id into the entity, so an object inserted with a null key
        // afterwards reports hasKey as true.
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBean entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be refreshed and updated
        // in place through the readEntity overload that takes an existing entity.
        return true;
    }

}
