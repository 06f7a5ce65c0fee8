/*
 * Stores a chat group both as a reply object and as a greenDAO entity keyed by ID. Its members
 * come from a to-many relation that is resolved lazily: getUserBeanList takes the UserBeanDao from
 * the DaoSession, queries by this group's ID, and caches the list. The session must first be
 * attached with __setDaoSession, which greenDAO does for entities it loads; an instance built by
 * hand or from a reply throws DaoException instead. The JSONField annotation keeps the lazy list
 * out of fastjson, so mapping never triggers the query.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

import com.alibaba.fastjson.annotation.JSONField;
import com.melvirex.littlebearqueryplatformproject.greendao.DaoSession;
import com.melvirex.littlebearqueryplatformproject.greendao.UserBeanDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A chat group. ID is the group id and also the table key.
 */
public class GroupBean implements Serializable {

    /**
     * A primitive long, so a group with no id reads as 0.
     */
    private long ID;
    private String name;
    private String pic;
    /**
     * creator is boxed and can be null, unlike the int fields, which read 0 when unset.
     */
    private Integer creator;
    private int groupType;
    private int joinCount;
    /**
     * Paired with getIsInGroup and setIsInGroup, so the bean property is named isInGroup.
     */
    private boolean isInGroup;

    /** Members linked through JoinFriendToGroup, loaded on first access. */
    private List<UserBean> userBeanList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public GroupBean() {
    }

    public GroupBean(long ID, String name, String pic, Integer creator, int groupType, int joinCount, boolean isInGroup) {
        this.ID = ID;
        this.name = name;
        this.pic = pic;
        this.creator = creator;
        this.groupType = groupType;
        this.joinCount = joinCount;
        this.isInGroup = isInGroup;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public boolean getIsInGroup() {
        return isInGroup;
    }

    public void setIsInGroup(boolean isInGroup) {
        this.isInGroup = isInGroup;
    }

    /**
     * To-many relationship, resolved on first access. Needs an entity loaded through a DaoSession.
     */
    @JSONField(serialize = false, deserialize = false)
    public List<UserBean> getUserBeanList() {
        // The query runs only while the cache is null. Later calls return the same list and do not
        // rerun it.
        if (userBeanList == null) {
            // Copied into a local variable so that a concurrent __setDaoSession cannot change the
            // session between the null check and its use.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserBeanDao targetDao = daoSession.getUserBeanDao();
            // The query runs outside the lock, so two threads may both run it; the synchronized
            // recheck keeps the first list stored and drops the other.
            List<UserBean> userBeanListNew = targetDao._queryGroupBean_UserBeanList(ID);
            synchronized (this) {
                if (userBeanList == null) {
                    userBeanList = userBeanListNew;
                }
            }
        }
        return userBeanList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
