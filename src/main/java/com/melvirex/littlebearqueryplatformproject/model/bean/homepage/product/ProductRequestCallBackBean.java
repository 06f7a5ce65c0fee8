/*
 * One page of product query results, holding paging counters, a result code and the ProductEntity
 * items for the page. All counters are ints that read 0 until set, and nothing here computes or
 * checks any of them against the others.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product;

import java.io.Serializable;
import java.util.List;

public class ProductRequestCallBackBean implements Serializable {

    private int count ;
    private int pageIndex ;
    private int pageTotal ;
    private int result ;
    private int totalCount ;
    /**
     * Stays null until set. Its size is not tied to count or totalCount by this class, so callers
     * should read the list itself rather than trust a counter for its length.
     */
    private List<ProductEntity> list ;

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setList(List<ProductEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public int getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ProductEntity> getList() {
        return list;
    }
}
