/*
 * Holds a selection flag, a style name and a list of HouseDictBean.DataBean.DictListBean entries,
 * read and replaced through plain getters and setters with no further logic.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseCaseSearchVo implements Serializable {
    
    private boolean nameIsChecked;
    private String styleName;
    /**
     * Starts as an empty list, so getDictList never returns null unless setDictList was given
     * null. The getter returns the live list, so adding to it changes this object.
     */
    private ArrayList<HouseDictBean.DataBean.DictListBean> dictList = new ArrayList<>();

    public void setNameChecked(boolean nameIsChecked) {
        this.nameIsChecked = nameIsChecked;
    }
    
    public boolean isNameChecked() {
        return nameIsChecked;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleName() {
        return styleName;
    }

    public ArrayList<HouseDictBean.DataBean.DictListBean> getDictList() {
        return dictList;
    }

    public void setDictList(ArrayList<HouseDictBean.DataBean.DictListBean> dictList) {
        this.dictList = dictList;
    }
}
