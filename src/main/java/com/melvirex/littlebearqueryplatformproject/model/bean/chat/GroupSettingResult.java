/*
 * Holds the reply of a settings call as a status, a message text and a result string.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

/** Answer of the chat server's settings calls; result holds the setting value ("0"/"1"). */
public class GroupSettingResult {

    private int status;
    private String statusText;
    /**
     * Kept as a String, not a boolean, so reading it as a flag needs a string comparison. It is
     * null when the reply has no result.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
