/*
 * A Serializable wrapper around a list of product message beans, inputList; the list is stored and
 * returned as given, without copying.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * Description:新增 之 下一步
 */
public class AddGoodsGetProjectBean implements Serializable {

    private List<AddGoodsGetProjectProductMsgBean> inputList;

    public List<AddGoodsGetProjectProductMsgBean> getInputList() {
        return inputList;
    }

    public void setInputList(List<AddGoodsGetProjectProductMsgBean> inputList) {
        this.inputList = inputList;
    }
}
