/*
 * A Serializable holder of brand, property and spec lists; its fields are private, and this class
 * defines no accessors for them.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsAttributeBean implements Serializable {

    private List<GoodsBrandBean> brands;
    private List<GoodsPropertyBean> propertyList;
    private List<GoodsSpecBean> specList;
}
