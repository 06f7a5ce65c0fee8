/*
 * Holds the reply to sending a red envelope, with the saved RedEnvelopeVo as result next to the
 * code, status and message.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

/** Answer of /redEnvelope/saveRedEnvelope (code 200, status 1 = sent). */
public class RedEnvelopeSendBean {

    /**
     * A missing code or status reads as 0, so a reply without them never matches the success
     * values.
     */
    private int code;
    private int status;
    private String statusText;
    private RedEnvelopeVo result;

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

    public RedEnvelopeVo getResult() {
        return result;
    }

    public void setResult(RedEnvelopeVo result) {
        this.result = result;
    }
}
