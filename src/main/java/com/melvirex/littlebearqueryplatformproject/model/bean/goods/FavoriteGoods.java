package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;

/** One favourite: objectId is the id of the collected goods. */
public class FavoriteGoods implements Serializable {

    private long objectId;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
