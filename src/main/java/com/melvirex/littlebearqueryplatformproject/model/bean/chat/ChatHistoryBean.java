/*
 * Carries a reply with an integer status and a list of chat.model.Message objects; the list is
 * null until setResult is called.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import chat.model.Message;

import java.util.List;

/** One page of server chat history, oldest first. */
public class ChatHistoryBean {

    private int status;
    private List<Message> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Message> getResult() {
        return result;
    }

    public void setResult(List<Message> result) {
        this.result = result;
    }
}
