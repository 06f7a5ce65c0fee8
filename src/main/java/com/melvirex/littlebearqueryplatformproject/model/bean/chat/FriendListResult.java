/*
 * Wraps the friend list reply as a status and a result holding a UserBean list.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;

import java.util.List;

public class FriendListResult {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Stays null when the reply omits it. Its users have no DaoSession, so getGroupBeanList on
         * them throws DaoException.
         */
        private List<UserBean> list;

        public List<UserBean> getList() {
            return list;
        }

        public void setList(List<UserBean> list) {
            this.list = list;
        }
    }
}
