/*
 * Request parameters for a product query, combining a category id, a keyword, paging values, an
 * optional nested GetProductConditionsParameter and a list of goods ids. Primitive fields default
 * to 0 and object fields to null until set. A caller that skips setPage or setNumber therefore
 * sends zero for them.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product;

import java.io.Serializable;
import java.util.List;

public class GetProductParameter implements Serializable {

    private long cid ;// 分类id
    private String keyWord ;//搜索关键字
    private int number ;//每页数据数
    /**
     * Nothing here fixes whether page counting starts at 0 or 1, or checks that page and number
     * are positive.
     */
    private int page ;
    private GetProductConditionsParameter conditions ;
    /**
     * Holds Integer ids, unlike the long cid, so an id above Integer.MAX_VALUE cannot be held in
     * this list.
     */
    private List<Integer> goodsIdList ;

    public List<Integer> getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(List<Integer> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public GetProductConditionsParameter getConditions() {
        return conditions;
    }

    public void setConditions(GetProductConditionsParameter conditions) {
        this.conditions = conditions;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getCid() {
        return cid;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getNumber() {
        return number;
    }

    public int getPage() {
        return page;
    }
}
