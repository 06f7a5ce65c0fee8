/*
 * Holds a status with code and message and a data part whose children list carries category items,
 * each with an id string catid, a label cat and a picture string pic. Only ChildrenBean is
 * Serializable, so single items can be serialized apart from the wrapper.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsCategoryBean {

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
         * Null until set; the getter returns the stored ArrayList itself, so changes through it
         * alter this holder.
         */
        private ArrayList<ChildrenBean> children;

        public ArrayList<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Serializable {

            /**
             * catid is a String, not a number, so ids compare as text: "01" and "1" are different
             * values.
             */
            private String catid;
            private String cat;
            private String pic;

            public String getCatid() {
                return catid;
            }

            public void setCatid(String catid) {
                this.catid = catid;
            }

            public String getCat() {
                return cat;
            }

            public void setCat(String cat) {
                this.cat = cat;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
