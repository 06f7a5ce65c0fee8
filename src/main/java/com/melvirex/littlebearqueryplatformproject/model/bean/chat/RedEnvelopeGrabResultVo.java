/*
 * Holds the result of grabbing a red envelope: the envelope's details plus the list of deliveries
 * made to everyone who grabbed it. It is Serializable, so non-null field values must be
 * serializable too for serialization to succeed.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import chat.model.RedEnvelopeDeliveryVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:抢红包结果
 */
public class RedEnvelopeGrabResultVo implements Serializable {

    /**
     * 红包信息
     */
    private RedEnvelopeVo redEnvelope;

    /**
     * 所有抢过红包的人
     */
    private ArrayList<RedEnvelopeDeliveryVo> grabList;

    public RedEnvelopeVo getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(RedEnvelopeVo redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public ArrayList<RedEnvelopeDeliveryVo> getGrabList() {
        return grabList;
    }

    /**
     * Stores the caller's list itself, with no copy, so later changes to that list show through
     * getGrabList.
     */
    public void setGrabList(ArrayList<RedEnvelopeDeliveryVo> grabList) {
        this.grabList = grabList;
    }
}
