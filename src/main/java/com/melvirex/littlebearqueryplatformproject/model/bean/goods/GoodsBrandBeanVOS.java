/*
 * A Serializable tree node with a category name, a boxed category id, a picture string and child
 * nodes of its own type, so nesting can go to any depth. A leaf may carry a null or empty children
 * list.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsBrandBeanVOS implements Serializable {
    private String cat;
    /**
     * Boxed Long, so an absent id stays null instead of 0.
     */
    private Long catid;
    private List<GoodsBrandBeanVOS> children;
    private String pic;

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public Long getCatid() {
        return catid;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    public List<GoodsBrandBeanVOS> getChildren() {
        return children;
    }

    public void setChildren(List<GoodsBrandBeanVOS> children) {
        this.children = children;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
