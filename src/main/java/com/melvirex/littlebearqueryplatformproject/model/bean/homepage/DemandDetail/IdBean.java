package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail;

/** Request part: a budget entry id, with the new quantity when it is re-counted. */
public class IdBean {

    private long id;
    private Float quantity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }
}
