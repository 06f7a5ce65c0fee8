/*
 * Models a paged two-part envelope: a status with an int code and a message, and a data part
 * holding a pager with page counters and a list of FollowVO. Rows are reached through
 * getData().getPager().getList(), so a caller must guard each of the three links against null.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.FollowVO;

import java.util.List;

public class GetAllAttentionCallBackBean {

    private StatusEntity status;
    private DataEntity data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class StatusEntity {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class DataEntity {

        private PagerEntity pager;

        public PagerEntity getPager() {
            return pager;
        }

        public void setPager(PagerEntity pager) {
            this.pager = pager;
        }

        /**
         * PagerEntity is a static nested class of this DataEntity, so it is a distinct type from
         * the pagers declared in the other envelopes even where the fields match.
         */
        public static class PagerEntity {

            /**
             * The three counters are primitive ints that default to 0; nothing here checks that
             * currentPage stays within totalPage or that the list size agrees with totalCount.
             */
            private int currentPage;
            private int totalPage;
            private int totalCount;
            private List<FollowVO> list;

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

            public List<FollowVO> getList() {
                return list;
            }

            public void setList(List<FollowVO> list) {
                this.list = list;
            }
        }
    }
}
