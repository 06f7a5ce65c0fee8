/*
 * Holds a flat list of dictionary entries plus a status with code and message. Each DictListBean
 * carries an id, a parentId, a type code, a code, a name, a search code and a delete flag, plus a
 * checked flag. Nothing here links entries by parentId or filters them by the delete flag; that is
 * left to callers.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseDictBean {

    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class StatusBean {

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

    public static class DataBean {

        /**
         * ArrayList type in both getter and setter; the stored list itself is returned, so marking
         * entries through it changes this holder.
         */
        private ArrayList<DictListBean> dictList;

        public ArrayList<DictListBean> getDictList() {
            return dictList;
        }

        public void setDictList(ArrayList<DictListBean> dictList) {
            this.dictList = dictList;
        }

        public static class DictListBean implements Serializable {

            /**
             * id and parentId are boxed Longs and may be null; comparing two of them with ==
             * checks object identity, not value, outside the small cached range -128 to 127.
             */
            private Long id;
            private Long parentId;
            private String typeCode;
            private String code;
            private String name;
            private String sreachCode;
            /**
             * Boxed Integer, so it can be null; unboxing a null into an int throws
             * NullPointerException.
             */
            private Integer delFlag;
            /**
             * Primitive, starts false, and is tied to no other field, so it can hold a selection
             * made after the list is loaded.
             */
            private boolean checked;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getParentId() {
                return parentId;
            }

            public void setParentId(Long parentId) {
                this.parentId = parentId;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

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

            public String getSreachCode() {
                return sreachCode;
            }

            public void setSreachCode(String sreachCode) {
                this.sreachCode = sreachCode;
            }

            public Integer getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Integer delFlag) {
                this.delFlag = delFlag;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
