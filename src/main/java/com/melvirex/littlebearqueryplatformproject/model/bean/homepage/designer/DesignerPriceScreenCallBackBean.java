/*
 * Models a reply with a status part and a data part holding a list of DicsEntity code and name
 * pairs. Every member only stores or returns its value.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.designer;

import java.util.List;

public class DesignerPriceScreenCallBackBean {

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

        /**
         * Null until setDics runs; no order or uniqueness of codes is enforced here.
         */
        private List<DicsEntity> dics;

        public List<DicsEntity> getDics() {
            return dics;
        }

        public void setDics(List<DicsEntity> dics) {
            this.dics = dics;
        }

        /**
         * One entry of the dics list; its code is a String, unlike the int code of StatusEntity,
         * so the two must not be mixed up.
         */
        public static class DicsEntity {

            /**
             * Both code and name are kept as given, null included.
             */
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
