/*
 * Models a paged reply listing designers. The status part carries an int code and a msg; the data
 * part holds a pager, which holds nextPage, totalCount and a list of DesignerListVO entries. A
 * caller walks getData().getPager().getList(), and each of those three steps can return null when
 * that part was never set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.DesignerListVO;

import java.util.List;

public class AllDesignerListCallBackBean {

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
         * Nested inside DataEntity, so its full name is
         * AllDesignerListCallBackBean.DataEntity.PagerEntity, and it is a separate type from the
         * PagerEntity in GetAllWorkerCallBackBean.
         */
        public static class PagerEntity {

            /**
             * Both counters are plain ints that read 0 until set, and neither is checked against
             * the other or against the list size.
             */
            private int nextPage;
            private int totalCount;
            private List<DesignerListVO> list;

            public int getNextPage() {
                return nextPage;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public List<DesignerListVO> getList() {
                return list;
            }

            public void setList(List<DesignerListVO> list) {
                this.list = list;
            }
        }
    }
}
