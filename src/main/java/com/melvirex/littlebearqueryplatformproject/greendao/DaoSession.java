/*
 * Builds the per-session set of DAOs from the configs a DaoMaster registered. The constructor
 * clones each config so that the identity scope it initialises belongs to this session alone. It
 * then creates each DAO over its clone with this session as owner, and registers each DAO under
 * its entity class so the base session's generic entity calls find the right DAO. The getters
 * expose the typed DAOs, which share the session's database and each keep their own identity
 * cache.
 */
package com.melvirex.littlebearqueryplatformproject.greendao;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.MessageBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over one database. Each DAO gets its own copy of the master's config
 * with an identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is a private clone, so the scope set here does not affect configs of other
     * sessions opened from the same master.
     */
    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig loginUserBeanDaoConfig;
    private final DaoConfig joinMyFriendDaoConfig;
    private final DaoConfig joinFriendToGroupDaoConfig;

    private final MessageBeanDao messageBeanDao;
    private final UserBeanDao userBeanDao;
    private final GroupBeanDao groupBeanDao;
    private final LoginUserBeanDao loginUserBeanDao;
    private final JoinMyFriendDao joinMyFriendDao;
    private final JoinFriendToGroupDao joinFriendToGroupDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map has no entry for a DAO class, get returns null and the clone call throws
        // NullPointerException, so the master must have registered every DAO used here.
        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        // With IdentityScopeType.None no cache is made. With Session, each loaded entity is cached
        // by key for the lifetime of this session.
        messageBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        loginUserBeanDaoConfig = daoConfigMap.get(LoginUserBeanDao.class).clone();
        loginUserBeanDaoConfig.initIdentityScope(type);

        joinMyFriendDaoConfig = daoConfigMap.get(JoinMyFriendDao.class).clone();
        joinMyFriendDaoConfig.initIdentityScope(type);

        joinFriendToGroupDaoConfig = daoConfigMap.get(JoinFriendToGroupDao.class).clone();
        joinFriendToGroupDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs exist. Passing this lets entities attached by
        // a DAO reach the session to resolve their relations.
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        loginUserBeanDao = new LoginUserBeanDao(loginUserBeanDaoConfig, this);
        joinMyFriendDao = new JoinMyFriendDao(joinMyFriendDaoConfig, this);
        joinFriendToGroupDao = new JoinFriendToGroupDao(joinFriendToGroupDaoConfig, this);

        // The keys here are entity classes, not DAO classes; this is how the base session maps an
        // entity object to its DAO.
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(GroupBean.class, groupBeanDao);
        registerDao(LoginUserBean.class, loginUserBeanDao);
        registerDao(JoinMyFriend.class, joinMyFriendDao);
        registerDao(JoinFriendToGroup.class, joinFriendToGroupDao);
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public LoginUserBeanDao getLoginUserBeanDao() {
        return loginUserBeanDao;
    }

    public JoinMyFriendDao getJoinMyFriendDao() {
        return joinMyFriendDao;
    }

    public JoinFriendToGroupDao getJoinFriendToGroupDao() {
        return joinFriendToGroupDao;
    }

}
