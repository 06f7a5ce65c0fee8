/*
 * Holds the reply to leaving a group: an int status and a statusText message, with no result
 * payload.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

public class GroupExitResult {

    private int status;
    private String statusText;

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
}
