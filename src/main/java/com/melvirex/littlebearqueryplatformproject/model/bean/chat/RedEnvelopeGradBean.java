/*
 * Holds the reply of the red envelope grab calls: a code, a status, a message and a
 * RedEnvelopeGrabResultVo as result.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

/** Answer of /redEnvelope/grabRedEnvelopeStatus and /redEnvelope/grabRedEnvelope. */
public class RedEnvelopeGradBean {

    /**
     * code and status are separate ints, and each reads 0 when the reply leaves it out, so a check
     * must test every one it relies on.
     */
    private int code;
    private int status;
    private String statusText;
    private RedEnvelopeGrabResultVo result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public RedEnvelopeGrabResultVo getResult() {
        return result;
    }

    public void setResult(RedEnvelopeGrabResultVo result) {
        this.result = result;
    }
}
