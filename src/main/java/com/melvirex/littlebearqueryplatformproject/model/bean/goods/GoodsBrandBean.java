package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;

/**
 * A brand of a goods category, as the store lists it among the filter attributes: its id and name.
 */
public class GoodsBrandBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
