/*
 * Wraps the full category list; each entry is a root CategoryBean that may hold its own children.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.util.List;

public class GetAllCategorysCallBackBean {

    private List<CategoryBean> categorys;

    public List<CategoryBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryBean> categorys) {
        this.categorys = categorys;
    }
}
