/*
 * Keeps the logged-in user's profile as a greenDAO entity keyed by ID and gives lazy access to
 * their friends. getMfriendsList takes the UserBeanDao from the attached DaoSession, queries
 * friends by this ID, and caches the list on the entity. The session is transient and is set only
 * through __setDaoSession, so a hand-built instance throws DaoException on that call. The
 * JSONField annotation keeps fastjson away from the lazy getter.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

import com.alibaba.fastjson.annotation.JSONField;
import com.melvirex.littlebearqueryplatformproject.greendao.DaoSession;
import com.melvirex.littlebearqueryplatformproject.greendao.UserBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * The logged-in user. ID is the user id and the table key (LoginUserBeanDao.Properties.loginUserId).
 */
public class LoginUserBean {

    /**
     * A boxed Long that may be null on a new instance, unlike the primitive ids in GroupBean and
     * UserBean.
     */
    private Long ID;
    private String nickName;
    private String trueName;
    private String mobile;

    /** Friends linked through JoinMyFriend, loaded on first access. */
    private List<UserBean> mfriendsList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public LoginUserBean() {
    }

    public LoginUserBean(Long ID, String nickName, String trueName, String mobile) {
        this.ID = ID;
        this.nickName = nickName;
        this.trueName = trueName;
        this.mobile = mobile;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * To-many relationship, resolved on first access. Needs an entity loaded through a DaoSession.
     */
    @JSONField(serialize = false, deserialize = false)
    public List<UserBean> getMfriendsList() {
        // The query runs only while the cache is null. Later calls return the same list, so rows
        // added afterwards are not picked up by this instance.
        if (mfriendsList == null) {
            // Read into a local variable so that a concurrent __setDaoSession cannot swap the
            // session between the check and its use.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserBeanDao targetDao = daoSession.getUserBeanDao();
            // The query runs outside the lock, so two threads may both query; the recheck below
            // keeps whichever list was stored first.
            List<UserBean> mfriendsListNew = targetDao._queryLoginUserBean_MfriendsList(ID);
            synchronized (this) {
                if (mfriendsList == null) {
                    mfriendsList = mfriendsListNew;
                }
            }
        }
        return mfriendsList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
