/*
 * Persists LoginUserBean records in a four-column table: a nullable integer key plus three
 * optional text fields. bindValues clears the statement and then writes only the non-null fields,
 * so a missing text goes in as SQL NULL. readEntity turns NULL back into null, so null round-trips
 * unchanged while an empty string stays empty. Column positions are shared by Properties,
 * createTable, bindValues and both readEntity methods. The DAO keeps its DaoSession and hands it
 * to every entity it attaches.
 */
package com.melvirex.littlebearqueryplatformproject.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_USER_BEAN". The key column holds LoginUserBean.ID, the user id, which is
 * what loginUserId queries and JoinMyFriend.loginUserId refer to.
 */
public class LoginUserBeanDao
        extends
        AbstractDao<LoginUserBean, Long> {

    public static final String TABLENAME = "LOGIN_USER_BEAN";

    /**
     * Ordinals follow the column order of createTable and the cursor offsets of readEntity; the
     * bind index is the ordinal plus one.
     */
    public static class Properties {
        /**
         * The constant is called loginUserId, but the entity property it names is ID, read and
         * written through getID and setID.
         */
        public final static Property loginUserId = new Property(0, Long.class, "ID", true, "_id");
        public final static Property nickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property trueName = new Property(2, String.class, "trueName", false, "TRUE_NAME");
        public final static Property mobile = new Property(3, String.class, "mobile", false, "MOBILE");
    }

    /**
     * Held so attachEntity can pass it on; the base constructor receives the same session.
     */
    private DaoSession daoSession;

    public LoginUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_USER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: loginUserId
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"TRUE_NAME\" TEXT," + // 2: trueName
                "\"MOBILE\" TEXT);"); // 3: mobile
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginUserBean entity) {
        // Clearing matters because each text slot is bound only when its value is non-null;
        // without it, a null nickName would be saved with the previous entity's nickName.
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            // An unbound slot 1 lets SQLite assign the key; a set ID instead targets that exact
            // row.
            stmt.bindLong(1, ID);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(3, trueName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginUserBean entity) {
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(3, trueName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
    }

    @Override
    protected final void attachEntity(LoginUserBean entity) {
        super.attachEntity(entity);
        // Runs when the base DAO attaches an entity after loading or inserting it, so each
        // attached LoginUserBean carries the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginUserBean readEntity(Cursor cursor, int offset) {
        // Each text column is checked for NULL first, so a missing value becomes null rather than
        // whatever the cursor would return for it.
        LoginUserBean entity = new LoginUserBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // loginUserId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trueName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mobile
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginUserBean entity, int offset) {
        // Writes all four fields into an existing instance in place, in the same order and with
        // the same NULL handling as the constructor form.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrueName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginUserBean entity, long rowId) {
        entity.setID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginUserBean entity) {
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginUserBean entity) {
        // Reports whether the entity has been given a key yet; it does not check that a row with
        // that key exists.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
