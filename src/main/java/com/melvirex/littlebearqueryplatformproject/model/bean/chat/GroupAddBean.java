/*
 * Carries one page of groups: a status plus a result holding the paging counters and the GroupBean
 * list for that page. It has the same shape as FriendAllPageBean, with groups in place of users.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;

import java.util.List;

/** One page of groups. */
public class GroupAddBean {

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
         * These primitive counters read 0 when the reply leaves them out.
         */
        private int pageSize;
        private int currentPage;
        private int totalPage;
        private int totalCount;
        /**
         * Groups built from a reply have no DaoSession, so getUserBeanList on them throws
         * DaoException until __setDaoSession is called. The list itself is null when the reply
         * carries none.
         */
        private List<GroupBean> list;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<GroupBean> getList() {
            return list;
        }

        public void setList(List<GroupBean> list) {
            this.list = list;
        }
    }
}
