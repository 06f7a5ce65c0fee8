/*
 * Models a paged reply listing workers as MyPartnerVO entries. The status part has an int code and
 * a msg; the data part wraps a pager that holds nextPage, totalCount and the list. Reaching the
 * list takes getData().getPager().getList(), and each step returns null if that part was never
 * set.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.worker;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MyPartnerVO;

import java.util.List;

public class GetAllWorkerCallBackBean {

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
         * Has the same shape as the pager in AllDesignerListCallBackBean but is a distinct nested
         * type, with MyPartnerVO as the list element.
         */
        public static class PagerEntity {

            /**
             * Plain ints that read 0 until set; neither is checked against the list length.
             */
            private int nextPage;
            private int totalCount;
            /**
             * Stored as the exact list reference passed in.
             */
            private List<MyPartnerVO> list;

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

            public List<MyPartnerVO> getList() {
                return list;
            }

            public void setList(List<MyPartnerVO> list) {
                this.list = list;
            }
        }
    }
}
