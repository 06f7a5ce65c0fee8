/*
 * Persists UserBean records in a nine-column table and resolves two many-to-many lists of users
 * through the join tables. The key is a primitive long that is always bound, so rows are stored
 * under the ID the entity already carries rather than one SQLite picks. The boolean isSysRelation
 * is stored as 0 or 1. Fields are read and written directly on the entity, not through accessors.
 * The two _query methods build their join query once under a lock and cache it; every call then
 * takes a per-thread copy, replaces parameter 0 and lists the matching users.
 */
package com.melvirex.littlebearqueryplatformproject.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "USER_BEAN". The user ID is the primary key, so insertOrReplace replaces a stored
 * user with the same ID.
 */
public class UserBeanDao
        extends
        AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Ordinals follow the column order of createTable and the cursor offsets of readEntity; the
     * bind index is the ordinal plus one.
     */
    public static class Properties {
        /**
         * Primitive long, so the key can never be null; readKey and readEntity therefore skip the
         * NULL check done for the text columns.
         */
        public final static Property userId = new Property(0, long.class, "ID", true, "_id");
        public final static Property nickName = new Property(1, String.class, "NickName", false, "NICK_NAME");
        public final static Property trueName = new Property(2, String.class, "trueName", false, "TRUE_NAME");
        public final static Property avatar = new Property(3, String.class, "Avatar", false, "AVATAR");
        public final static Property mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property sex = new Property(6, String.class, "sex", false, "SEX");
        public final static Property rolesStr = new Property(7, String.class, "rolesStr", false, "ROLES_STR");
        /**
         * A primitive boolean held in an INTEGER column; bindValues writes 1 or 0, and the readers
         * turn any nonzero value into true.
         */
        public final static Property isSysRelation = new Property(8, boolean.class, "isSysRelation", false, "IS_SYS_RELATION");
    }

    private DaoSession daoSession;

    /**
     * Both queries start null and are built by the first call to their _query method, then reused
     * by all later calls.
     */
    private Query<UserBean> groupBean_UserBeanListQuery;
    private Query<UserBean> loginUserBean_MfriendsListQuery;

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"TRUE_NAME\" TEXT," + // 2: trueName
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"ADDRESS\" TEXT," + // 5: address
                "\"SEX\" TEXT," + // 6: sex
                "\"ROLES_STR\" TEXT," + // 7: rolesStr
                "\"IS_SYS_RELATION\" INTEGER NOT NULL );"); // 8: isSysRelation
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        stmt.clearBindings();
        // Bound unconditionally: an entity whose ID was never assigned binds 0, so two such
        // entities map to the same row.
        stmt.bindLong(1, entity.ID);

        String nickName = entity.NickName;
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String trueName = entity.trueName;
        if (trueName != null) {
            stmt.bindString(3, trueName);
        }

        String avatar = entity.Avatar;
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String mobile = entity.mobile;
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(6, address);
        }

        String sex = entity.sex;
        if (sex != null) {
            stmt.bindString(7, sex);
        }

        String rolesStr = entity.rolesStr;
        if (rolesStr != null) {
            stmt.bindString(8, rolesStr);
        }
        // true is stored as 1 and false as 0, matching the NOT NULL INTEGER column.
        stmt.bindLong(9, entity.isSysRelation ? 1L : 0L);
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.ID);

        String nickName = entity.NickName;
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String trueName = entity.trueName;
        if (trueName != null) {
            stmt.bindString(3, trueName);
        }

        String avatar = entity.Avatar;
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String mobile = entity.mobile;
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String address = entity.address;
        if (address != null) {
            stmt.bindString(6, address);
        }

        String sex = entity.sex;
        if (sex != null) {
            stmt.bindString(7, sex);
        }

        String rolesStr = entity.rolesStr;
        if (rolesStr != null) {
            stmt.bindString(8, rolesStr);
        }
        stmt.bindLong(9, entity.isSysRelation ? 1L : 0L);
    }

    @Override
    protected final void attachEntity(UserBean entity) {
        super.attachEntity(entity);
        // Gives each attached UserBean the session this DAO was built with, after the base class
        // has handled the attach.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check: the key column is NOT NULL, so every stored row yields a real long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean(
                cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trueName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sex
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // rolesStr
                cursor.getShort(offset + 8) != 0 // isSysRelation
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.ID = cursor.getLong(offset + 0);
        entity.NickName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.trueName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Avatar = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.mobile = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.address = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.sex = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.rolesStr = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        // getShort reads the stored 0 or 1; comparing with 0 makes 1 true and 0 false, and any
        // other nonzero value also true.
        entity.isSysRelation = cursor.getShort(offset + 8) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Since _id is an INTEGER PRIMARY KEY, SQLite's rowId is the ID that was bound, so this
        // assignment keeps the value already held; for example, inserting ID 42 returns 42.
        entity.ID = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        if (entity != null) {
            return entity.ID;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // Every call throws, whatever the entity: with a primitive key there is no null state from
        // which to tell whether a key has been set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "userBeanList" to-many relationship of GroupBean.
     */
    public List<UserBean> _queryGroupBean_UserBeanList(long groupId) {
        // The lock makes sure only one thread builds and assigns the shared query; without it, two
        // threads could each build one.
        synchronized (this) {
            if (groupBean_UserBeanListQuery == null) {
                QueryBuilder<UserBean> queryBuilder = queryBuilder();
                // join matches this table's primary key against JoinFriendToGroup.userId, and the
                // where clause keeps join rows whose groupId equals parameter 0.
                queryBuilder.join(JoinFriendToGroup.class, JoinFriendToGroupDao.Properties.userId)
                        .where(JoinFriendToGroupDao.Properties.groupId.eq(groupId));
                groupBean_UserBeanListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a query instance owned by the calling thread, so setting the
        // parameter does not disturb other threads using the cached query.
        Query<UserBean> query = groupBean_UserBeanListQuery.forCurrentThread();
        // The groupId passed to eq only seeds the built query; this line supplies the real value
        // each time. For example, a first call with 7 builds the query, and a later call with 9
        // lists the users of group 9.
        query.setParameter(0, groupId);
        // Each matching join row yields one user, so a user linked to the same group by two rows
        // is returned twice.
        return query.list();
    }

    /**
     * Internal query to resolve the "mfriendsList" to-many relationship of LoginUserBean.
     */
    public List<UserBean> _queryLoginUserBean_MfriendsList(Long loginUserId) {
        synchronized (this) {
            if (loginUserBean_MfriendsListQuery == null) {
                QueryBuilder<UserBean> queryBuilder = queryBuilder();
                // Joins the user key to JoinMyFriend.friendId and keeps link rows whose
                // loginUserId equals parameter 0, so the result is the users listed as friends of
                // that login user.
                queryBuilder.join(JoinMyFriend.class, JoinMyFriendDao.Properties.friendId)
                        .where(JoinMyFriendDao.Properties.loginUserId.eq(loginUserId));
                loginUserBean_MfriendsListQuery = queryBuilder.build();
            }
        }
        Query<UserBean> query = loginUserBean_MfriendsListQuery.forCurrentThread();
        // Replaces the seed value from the first build with this call's loginUserId before running
        // the per-thread copy.
        query.setParameter(0, loginUserId);
        return query.list();
    }

}
