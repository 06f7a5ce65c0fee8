/*
 * Wraps one collected goods entry: an id, a GoodJsonEntity whose data holds a GoodsDetailBean, and
 * two flags. Reading the goods details goes through getGoodJson().getData(), and either step is
 * null if unset.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import com.melvirex.littlebearqueryplatformproject.model.bean.goods.GoodsDetailBean;

/** One collected goods entry; isEdit and isChecked are local list states. */
public class CollectionBean {

    /**
     * id is a primitive long, so an entry never given an id reads 0.
     */
    private long id;
    private GoodJsonEntity goodJson;
    /**
     * Both flags default to false on a new instance.
     */
    private boolean isEdit;
    private boolean isChecked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public GoodJsonEntity getGoodJson() {
        return goodJson;
    }

    public void setGoodJson(GoodJsonEntity goodJson) {
        this.goodJson = goodJson;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public static class GoodJsonEntity {

        private GoodsDetailBean data;

        public GoodsDetailBean getData() {
            return data;
        }

        public void setData(GoodsDetailBean data) {
            this.data = data;
        }
    }
}
