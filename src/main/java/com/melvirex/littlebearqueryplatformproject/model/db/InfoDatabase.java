/*
 * Stores and reads chat contacts, groups, group membership, friend links and the logged-in user.
 * It uses two SQLite files. The greenDAO entity tables live in one file, reached through the
 * DevOpenHelper. A second file, through InfoDBHelper, is used by updateRecords for raw table
 * updates. Both helpers are static and are created lazily by getInstance. Each DAO method builds a
 * fresh DaoMaster and DaoSession over the helper's database. Most methods catch exceptions, print
 * them, and return a default value.
 */
package com.melvirex.littlebearqueryplatformproject.model.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.greendao.DaoMaster;
import com.melvirex.littlebearqueryplatformproject.greendao.DaoSession;
import com.melvirex.littlebearqueryplatformproject.greendao.GroupBeanDao;
import com.melvirex.littlebearqueryplatformproject.greendao.JoinFriendToGroupDao;
import com.melvirex.littlebearqueryplatformproject.greendao.JoinMyFriendDao;
import com.melvirex.littlebearqueryplatformproject.greendao.LoginUserBeanDao;
import com.melvirex.littlebearqueryplatformproject.greendao.UserBeanDao;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.greendao.query.QueryBuilder;

public class InfoDatabase {
    /**
     * Backs only openDatabase and closeDatabase, which updateRecords uses for its raw table
     * updates.
     */
    private static InfoDBHelper dbHelper;
    /**
     * Shared handle set by the first openDatabase call after the count was zero, and closed when
     * closeDatabase brings the count back to zero.
     */
    private SQLiteDatabase database;

    /**
     * File name given to the greenDAO DevOpenHelper, separate from helper_db_name.
     */
    static final String db_name = "ChatInfoDB";
    /** File of the plain helper's tables (friendInfoDB, groupInfoDB); kept apart from the greenDAO file. */
    static final String helper_db_name = "ChatInfoTables.db";

    /**
     * Source of the database for every DAO method, through getReadableDb and getWritableDb.
     */
    private static DaoMaster.DevOpenHelper devOpenHelper;

    private static InfoDatabase instance;

    /**
     * Counts openDatabase calls not yet matched by closeDatabase.
     */
    private AtomicInteger openCount = new AtomicInteger();

    private InfoDatabase() {
    }

    /**
     * getReadableDb, getWritableDb and openDatabase use these helpers without a null check, so
     * they must exist before any DAO method runs.
     */
    private static synchronized void initDevOpenHelper() {
        if (null == devOpenHelper) {
            devOpenHelper = new DaoMaster.DevOpenHelper(BaseApplication.getContext(), db_name, null);
        }
        if (null == dbHelper) {
            dbHelper = new InfoDBHelper(BaseApplication.getContext(), helper_db_name);
        }
    }

    /**
     * initDevOpenHelper runs on every call, not only on first creation, so helpers cleared by
     * resetInstance are rebuilt on the next call.
     */
    public static synchronized InfoDatabase getInstance() {
        if (null == instance) {
            instance = new InfoDatabase();
        }
        initDevOpenHelper();
        return instance;
    }

    /**
     * Clears the statics; the next getInstance creates a new instance and new helpers.
     */
    public static void resetInstance() {
        // SQLiteOpenHelper.close closes any database that helper has open, so handles obtained
        // earlier from either helper become unusable.
        if (null != devOpenHelper) {
            devOpenHelper.close();
        }
        if (null != dbHelper) {
            dbHelper.close();
        }
        devOpenHelper = null;
        dbHelper = null;
        instance = null;
    }

    private SQLiteDatabase getReadableDb() {
        return devOpenHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        return devOpenHelper.getWritableDatabase();
    }

    /**
     * Only the call that raises the count from 0 to 1 opens the file; later callers share the same
     * handle. Writable is tried first, and readable is the fallback if that throws. Example: two
     * nested opens give counts 1 then 2, and only the second close (count 0) closes the handle.
     */
    public synchronized SQLiteDatabase openDatabase(boolean isWrite) {
        if (openCount.incrementAndGet() == 1) {
            try {
                database = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                database = dbHelper.getReadableDatabase();
            }
        }
        return database;
    }

    /**
     * Must be paired with an earlier openDatabase; the handle is closed only when the count drops
     * to zero.
     */
    public synchronized void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            try {
                database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新某个好友信息
     */
    public void updateUser(UserBean user) {
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            UserBeanDao userBeanDao = daoSession.getUserBeanDao();
            // Updates the row matching the bean's key; nothing is inserted if that key has no row.
            userBeanDao.update(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存一个好友到数据库，如果已存在，会覆盖之前的记录
     */
    public void saveUser(UserBean user) {
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            UserBeanDao userBeanDao = daoSession.getUserBeanDao();
            // insertOrReplace overwrites any row with the same key instead of failing on a
            // duplicate.
            userBeanDao.insertOrReplace(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户Id查询
     */
    private List<UserBean> queryUsersById(long userId) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        UserBeanDao userBeanDao = daoSession.getUserBeanDao();
        QueryBuilder<UserBean> qb = userBeanDao.queryBuilder();
        // Filters on the userId column; getFriendInfo takes the first result.
        qb.where(UserBeanDao.Properties.userId.eq(userId)).orderAsc(UserBeanDao.Properties.userId);
        return qb.list();
    }

    /**
     * 保存一个群组到数据库
     */
    public synchronized void saveGroup(GroupBean group) {
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            GroupBeanDao groupBeanDao = daoSession.getGroupBeanDao();
            groupBeanDao.insertOrReplace(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveGroups(List<GroupBean> group) {
        // Returns before touching the database when there is nothing to save.
        if (null == group || group.isEmpty()) return;
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            GroupBeanDao groupBeanDao = daoSession.getGroupBeanDao();
            // All groups are written in one transaction.
            groupBeanDao.insertOrReplaceInTx(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the save methods, any database exception here propagates to the caller.
     */
    public List<GroupBean> getAllGroups() {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        GroupBeanDao groupBeanDao = daoSession.getGroupBeanDao();
        QueryBuilder<GroupBean> qb = groupBeanDao.queryBuilder();
        return qb.list();
    }

    /**
     * 根据群ID查询群信息
     */
    private List<GroupBean> queryGroupsById(long groupId) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        GroupBeanDao groupBeanDao = daoSession.getGroupBeanDao();
        QueryBuilder<GroupBean> qb = groupBeanDao.queryBuilder();
        // Filters on the group id column; getGroupInfo takes the first result.
        qb.where(GroupBeanDao.Properties.id.eq(groupId)).orderAsc(GroupBeanDao.Properties.id).unique();
        return qb.list();
    }

    /**
     * 好友是否在群里
     */
    public boolean isFriendInGroup(JoinFriendToGroup friendsInGroup) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        JoinFriendToGroupDao joinFriendToGroupDao = daoSession.getJoinFriendToGroupDao();
        // Membership means at least one row with both the same groupId and the same userId.
        return joinFriendToGroupDao.queryBuilder().where(JoinFriendToGroupDao.Properties.groupId.eq(friendsInGroup.getGroupId()), JoinFriendToGroupDao.Properties.userId.eq(friendsInGroup.getUserId())).count() > 0;
    }

    /**
     * 添加一位好友到群，如果已存在，则不会有任何操作
     */
    public void addFriendToGroup(JoinFriendToGroup friendToGroup) {
        // The existence check keeps the same group and user pair from being inserted twice.
        if (!isFriendInGroup(friendToGroup)) {
            try {
                DaoMaster daoMaster = new DaoMaster(getWritableDb());
                DaoSession daoSession = daoMaster.newSession();
                JoinFriendToGroupDao joinFriendToGroupDao = daoSession.getJoinFriendToGroupDao();
                joinFriendToGroupDao.insertOrReplace(friendToGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把一个好友从群里踢出
     */
    public void removeFriendFromGroup(JoinFriendToGroup friendFromGroup) {
        // Only queries and deletes when a matching row exists. Every row with that groupId and
        // userId is deleted in one transaction, so duplicates go too.
        if (isFriendInGroup(friendFromGroup)) {
            try {
                DaoMaster daoMaster = new DaoMaster(getWritableDb());
                DaoSession daoSession = daoMaster.newSession();
                JoinFriendToGroupDao joinFriendToGroupDao = daoSession.getJoinFriendToGroupDao();
                List<JoinFriendToGroup> list = joinFriendToGroupDao.queryBuilder().where(JoinFriendToGroupDao.Properties.groupId.eq(friendFromGroup.getGroupId()), JoinFriendToGroupDao.Properties.userId.eq(friendFromGroup.getUserId())).list();
                joinFriendToGroupDao.deleteInTx(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存登录用户到数据库，如果已存在，会覆盖之前的记录
     */
    public synchronized void saveLoginUser(LoginUserBean user) {
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            LoginUserBeanDao loginUserBeanDao = daoSession.getLoginUserBeanDao();
            loginUserBeanDao.insertOrReplace(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据登录用户ID查询
     */
    private List<LoginUserBean> queryLoginUsersById(long loginUserId) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        LoginUserBeanDao loginUserBeanDao = daoSession.getLoginUserBeanDao();
        QueryBuilder<LoginUserBean> qb = loginUserBeanDao.queryBuilder();
        qb.where(LoginUserBeanDao.Properties.loginUserId.eq(loginUserId)).orderAsc(LoginUserBeanDao.Properties.loginUserId).unique();
        return qb.list();
    }

    /**
     * 查询是否有该好友记录
     */
    public boolean isFriend(JoinMyFriend friend) {
        // If the query throws, count stays 0 and the method returns false.
        boolean isFriend = true;
        long count = 0;
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            JoinMyFriendDao joinMyFriendDao = daoSession.getJoinMyFriendDao();
            // Matches one direction only: the row must have this loginUserId as owner and this
            // friendId as friend.
            count = joinMyFriendDao.queryBuilder().where(JoinMyFriendDao.Properties.loginUserId.eq(friend.getLoginUserId()), JoinMyFriendDao.Properties.friendId.eq(friend.getFriendId())).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isFriend = count <= 0 ? false : true;
        return isFriend;
    }

    /**
     * 添加一位好友，如果已存在，则不会有任何操作
     */
    public void addFriend(JoinMyFriend friend) {
        try {
            // Because isFriend returns false on a query error, an insert is still attempted in
            // that case.
            if (!isFriend(friend)) {
                DaoMaster daoMaster = new DaoMaster(getWritableDb());
                DaoSession daoSession = daoMaster.newSession();
                JoinMyFriendDao joinMyFriendDao = daoSession.getJoinMyFriendDao();
                joinMyFriendDao.insertOrReplace(friend);
                LogUtils.info("InfoDatabase", "成功添加好友");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除关联好友数据
     */
    public void removeFriend(JoinMyFriend friend) {
        try {
            DaoMaster daoMaster = new DaoMaster(getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            JoinMyFriendDao joinMyFriendDao = daoSession.getJoinMyFriendDao();
            QueryBuilder<JoinMyFriend> qb = joinMyFriendDao.queryBuilder();
            // Deletes the link in both directions. Example: loginUserId 5 and friendId 9 removes
            // rows (5, 9) and (9, 5).
            qb.whereOr(qb.and(JoinMyFriendDao.Properties.loginUserId.eq(friend.getLoginUserId()), JoinMyFriendDao.Properties.friendId.eq(friend.getFriendId())), qb.and(JoinMyFriendDao.Properties.loginUserId.eq(friend.getFriendId()), JoinMyFriendDao.Properties.friendId.eq(friend.getLoginUserId())));
            List<JoinMyFriend> list = qb.list();
            joinMyFriendDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取登录用户信息
     */
    public synchronized LoginUserBean getLoginUser(long loginUserId) {
        // Stays null when no row matches or the query throws; otherwise the first matching row is
        // returned.
        LoginUserBean loginUser = null;
        try {
            List<LoginUserBean> loginUserBeen = queryLoginUsersById(loginUserId);
            if (null != loginUserBeen && loginUserBeen.size() > 0) {
                loginUser = loginUserBeen.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginUser;
    }

    /**
     * 更新单挑/群聊表的信息，传入表名称
     */
    public synchronized int updateRecords(String table_name, ContentValues values, String personId, String isGroup) {
        // Stays -1 only if the update throws. Otherwise it holds the affected-row count from
        // SQLiteDatabase.update, which may be 0.
        int result = -1;
        try {
            // The finally block's closeDatabase balances this call on both the normal return and
            // the exception path.
            openDatabase(true);
            // "0" selects the userId column. Any other value, including null, selects groupId,
            // with personId as the key in both cases.
            if ("0".equals(isGroup)) {
                // 根据userId（personId）更新单条聊天记录
                result = database.update(table_name, values, " userId = ? ", new String[]{personId});
            } else {
                // 根据groupId（personId）更新聊天记录
                result = database.update(table_name, values, " groupId = ? ", new String[]{personId});
            }
            // The finally block still runs before this value is returned.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return result;
    }

    /**
     * 根据groupId从群聊表中获取群聊资料
     */
    public synchronized GroupBean getGroupInfo(String groupId) {
        GroupBean group = null;
        try {
            // A null or non-numeric groupId makes parseLong throw; the exception is caught and
            // null is returned.
            List<GroupBean> groupBeen = queryGroupsById(Long.parseLong(groupId));
            if (null != groupBeen && groupBeen.size() > 0) {
                group = groupBeen.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return group;
    }

    /**
     * 根据用户ID获取好友资料
     */
    public synchronized UserBean getFriendInfo(String userId) {
        UserBean user = null;
        try {
            // A null or non-numeric userId makes parseLong throw; the exception is caught and null
            // is returned.
            List<UserBean> friendBeen = queryUsersById(Long.parseLong(userId));
            if (null != friendBeen && friendBeen.size() > 0) {
                user = friendBeen.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

}
