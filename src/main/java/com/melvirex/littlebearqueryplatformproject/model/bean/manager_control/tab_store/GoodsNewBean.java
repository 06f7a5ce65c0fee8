/*
 * Holds a status with code and message and, unlike the other status-plus-data holders here, a data
 * field that is directly a list of GoodsBean rather than a nested data object. Each GoodsBean
 * carries a spec id, material name, picture and three price strings; it is Serializable so items
 * can be serialized apart from the wrapper.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_store;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsNewBean {

    private StatusBean status;
    /**
     * A bare ArrayList, so items are read as getData().get(i); null until set.
     */
    private ArrayList<GoodsBean> data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ArrayList<GoodsBean> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsBean> data) {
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

    public static class GoodsBean implements Serializable {

        private String specId;
        private String materialName;
        private String pic;
        /**
         * price, zhekou_price and zhekou_percent are all strings; nothing here parses them, so any
         * arithmetic needs a parse step that can fail on bad text.
         */
        private String price;
        private String zhekou_price;
        private String zhekou_percent;

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getZhekou_price() {
            return zhekou_price;
        }

        public void setZhekou_price(String zhekou_price) {
            this.zhekou_price = zhekou_price;
        }

        public String getZhekou_percent() {
            return zhekou_percent;
        }

        public void setZhekou_percent(String zhekou_percent) {
            this.zhekou_percent = zhekou_percent;
        }
    }
}
