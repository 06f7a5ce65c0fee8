/*
 * A Serializable pair of strings for one category entry, cat and catid, with plain accessors.
 * catid is kept as a string, so numeric comparison needs parsing first.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;

public class GoodsCateTreeBean implements Serializable {
    /**
     * cat : 70005.<strong>70005</strong>分类2
     */

    private String cat;
    /**
     * catid : 70005
     */

    private String catid;

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCat() {
        return cat;
    }

    public String getCatid() {
        return catid;
    }

}
