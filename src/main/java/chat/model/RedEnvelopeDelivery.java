/*
 * Records one user's claim on a red envelope: the claim id, the envelope, the claiming user, the
 * claim time and the amount received. Only the time and the amount have getters.
 */
package chat.model;

import java.io.Serializable;
import java.util.Date;

public class RedEnvelopeDelivery implements Serializable, Cloneable {

    /**
     * ID
     */
    Long id;

    /**
     * 红包ID
     */
    Long redEnvelopeId;

    /**
     * 领取用户
     */
    Long userId;


    /**
     * 领取时间
     */
    public Date updateTime;

    /**
     * 领取到的金额
     */
    public Double amout;

    public Double getAmout() {
        return amout;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

}
