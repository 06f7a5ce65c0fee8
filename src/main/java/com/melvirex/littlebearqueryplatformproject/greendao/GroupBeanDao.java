/*
 * Maps GroupBean objects to rows of a seven-column SQLite table and back for greenDAO. createTable
 * defines the columns in the same order as the Properties ordinals. The bindValues pair write an
 * entity into a statement at positions ordinal plus one, and the readEntity pair read a cursor row
 * starting at an offset. Because the group ID column is an INTEGER primary key, the row ID SQLite
 * returns on insert becomes the entity's key. Entities are attached to the owning DaoSession, and
 * a cached join query resolves the groups linked to a user through the JoinFriendToGroup table.
 */
package com.melvirex.littlebearqueryplatformproject.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "GROUP_BEAN". The group ID is the primary key.
 */
public class GroupBeanDao
        extends
        AbstractDao<GroupBean, Long> {

    public static final String TABLENAME = "GROUP_BEAN";

    /**
     * Ordinals follow the column order of createTable and the cursor offsets of readEntity; the
     * bind index is the ordinal plus one.
     */
    public static class Properties {
        /**
         * id is a primitive long stored in the _id column, so a key value is always bound on
         * insert and is never left null for SQLite to assign.
         */
        public final static Property id = new Property(0, long.class, "ID", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property pic = new Property(2, String.class, "pic", false, "PIC");
        public final static Property creator = new Property(3, Integer.class, "creator", false, "CREATOR");
        public final static Property groupType = new Property(4, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property joinCount = new Property(5, int.class, "joinCount", false, "JOIN_COUNT");
        public final static Property isInGroup = new Property(6, boolean.class, "isInGroup", false, "IS_IN_GROUP");
    }

    private DaoSession daoSession;

    /**
     * Built on the first call to _queryUserBean_GroupBeanList and reused for every later user ID.
     * Building it is guarded by synchronizing on this DAO.
     */
    private Query<GroupBean> userBean_GroupBeanListQuery;

    public GroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PIC\" TEXT," + // 2: pic
                "\"CREATOR\" INTEGER," + // 3: creator
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 4: groupType
                "\"JOIN_COUNT\" INTEGER NOT NULL ," + // 5: joinCount
                "\"IS_IN_GROUP\" INTEGER NOT NULL );"); // 6: isInGroup
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupBean entity) {
        // The statement is reused, and a null name, pic or creator is skipped below. Without this
        // clear, such a column would keep the previous entity's value instead of being bound as
        // NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }

        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(4, creator);
        }
        stmt.bindLong(5, entity.getGroupType());
        stmt.bindLong(6, entity.getJoinCount());
        // Booleans are stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getIsInGroup() ? 1L : 0L);
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }

        Integer creator = entity.getCreator();
        if (creator != null) {
            stmt.bindLong(4, creator);
        }
        stmt.bindLong(5, entity.getGroupType());
        stmt.bindLong(6, entity.getJoinCount());
        stmt.bindLong(7, entity.getIsInGroup() ? 1L : 0L);
    }

    @Override
    protected final void attachEntity(GroupBean entity) {
        super.attachEntity(entity);
        // Lets an entity loaded or inserted through this DAO reach the session, for instance to
        // load its relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, and is non-zero when
        // the row is part of a joined result. The key is column 0 relative to that offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getInt on a NULL creator would
        // not give null. The NOT NULL columns are read directly.
        GroupBean entity = new GroupBean(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // creator
                cursor.getInt(offset + 4), // groupType
                cursor.getInt(offset + 5), // joinCount
                cursor.getShort(offset + 6) != 0 // isInGroup
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order, so a
        // cached object can be refreshed without creating a new one.
        entity.setID(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreator(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGroupType(cursor.getInt(offset + 4));
        entity.setJoinCount(cursor.getInt(offset + 5));
        entity.setIsInGroup(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupBean entity, long rowId) {
        // Example: an insert that gets row ID 57 sets the entity's ID to 57 and returns 57 as the
        // key for the identity scope.
        entity.setID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupBean entity) {
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupBean entity) {
        // Every call throws, whatever the entity, so code must not call hasKey on this DAO to
        // choose between insert and update.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "groupBeanList" to-many relationship of UserBean.
     */
    public List<GroupBean> _queryUserBean_GroupBeanList(long userId) {
        // The lock covers only building and caching the query, so two threads making the first
        // call at the same time build it once.
        synchronized (this) {
            if (userBean_GroupBeanListQuery == null) {
                QueryBuilder<GroupBean> queryBuilder = queryBuilder();
                // Joins the JoinFriendToGroup rows whose groupId equals this group's primary key
                // and keeps only those whose userId matches. The userId built in here is replaced
                // on each call below.
                queryBuilder.join(JoinFriendToGroup.class, JoinFriendToGroupDao.Properties.groupId)
                        .where(JoinFriendToGroupDao.Properties.userId.eq(userId));
                userBean_GroupBeanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // cannot race with other threads using the shared query.
        Query<GroupBean> query = userBean_GroupBeanListQuery.forCurrentThread();
        // Parameter 0 is the userId condition. Example: a first call with 3 builds the query, and
        // a later call with 8 rebinds it to 8 before listing.
        query.setParameter(0, userId);
        return query.list();
    }

}
