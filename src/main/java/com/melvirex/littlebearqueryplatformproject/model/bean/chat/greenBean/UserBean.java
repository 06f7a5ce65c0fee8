package com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean;

import com.alibaba.fastjson.annotation.JSONField;
import com.melvirex.littlebearqueryplatformproject.greendao.DaoSession;
import com.melvirex.littlebearqueryplatformproject.greendao.GroupBeanDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A chat user (friend or group member). ID is the user id and also the table key. roles is not
 * stored; rolesStr holds it as JSON text.
 */
public class UserBean implements Serializable {

    public long ID;
    public String NickName;
    public String trueName;
    public String Avatar;
    public String mobile;
    public String address;
    public String sex;
    public List<String> roles;
    public String rolesStr;
    public boolean isSysRelation;

    /** Groups joined through JoinFriendToGroup, loaded on first access. */
    private List<GroupBean> groupBeanList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public UserBean() {
    }

    public UserBean(long ID, String NickName, String trueName, String Avatar, String mobile, String address, String sex,
                    String rolesStr, boolean isSysRelation) {
        this.ID = ID;
        this.NickName = NickName;
        this.trueName = trueName;
        this.Avatar = Avatar;
        this.mobile = mobile;
        this.address = address;
        this.sex = sex;
        this.rolesStr = rolesStr;
        this.isSysRelation = isSysRelation;
    }

    /**
     * To-many relationship, resolved on first access. Needs an entity loaded through a DaoSession.
     */
    @JSONField(serialize = false, deserialize = false)
    public List<GroupBean> getGroupBeanList() {
        if (groupBeanList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupBeanDao targetDao = daoSession.getGroupBeanDao();
            List<GroupBean> groupBeanListNew = targetDao._queryUserBean_GroupBeanList(ID);
            synchronized (this) {
                if (groupBeanList == null) {
                    groupBeanList = groupBeanListNew;
                }
            }
        }
        return groupBeanList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Two users are equal when they have the same ID, so lists of separately loaded users can be
     * searched with contains and remove.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserBean) {
            return ID == ((UserBean) obj).ID;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (ID ^ (ID >>> 32));
    }
}
