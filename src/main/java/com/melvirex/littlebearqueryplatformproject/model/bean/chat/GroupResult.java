/*
 * Holds a reply about one group: a status, a statusText and the GroupBean as result.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;

public class GroupResult {

    private int status;
    private String statusText;
    /**
     * A GroupBean read from a reply has no DaoSession, so its getUserBeanList throws DaoException
     * until one is attached.
     */
    private GroupBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public GroupBean getResult() {
        return result;
    }

    public void setResult(GroupBean result) {
        this.result = result;
    }
}
