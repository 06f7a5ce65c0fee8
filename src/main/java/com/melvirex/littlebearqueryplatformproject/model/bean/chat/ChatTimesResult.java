/*
 * Nests a code-and-message status and a data part. The data carries a boolean hireStatus, a long
 * ownerId and four doubles that pair a service figure with a residue figure, once for money and
 * once for time.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

/** Paid-chat (hire) state between two users. */
public class ChatTimesResult {

    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class StatusBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * The getters and setters do no checks, so a residue larger than its service figure is stored
     * as given.
     */
    public static class DataBean {

        /**
         * Primitive boolean, so a reply without it reads as false.
         */
        private boolean hireStatus;
        /**
         * Primitive long; 0 when not set.
         */
        private long ownerId;
        /**
         * Held as a double, so a decimal amount such as 0.1 is kept only as its nearest binary
         * value.
         */
        private double serviceMoney;
        private double residueMoney;
        /**
         * Time figures are doubles too, so fractional amounts survive; this class does not fix
         * their unit.
         */
        private double serviceTime;
        private double residueTime;

        public boolean isHireStatus() {
            return hireStatus;
        }

        public void setHireStatus(boolean hireStatus) {
            this.hireStatus = hireStatus;
        }

        public long getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }

        public double getServiceMoney() {
            return serviceMoney;
        }

        public void setServiceMoney(double serviceMoney) {
            this.serviceMoney = serviceMoney;
        }

        public double getResidueMoney() {
            return residueMoney;
        }

        public void setResidueMoney(double residueMoney) {
            this.residueMoney = residueMoney;
        }

        public double getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(double serviceTime) {
            this.serviceTime = serviceTime;
        }

        public double getResidueTime() {
            return residueTime;
        }

        public void setResidueTime(double residueTime) {
            this.residueTime = residueTime;
        }
    }
}
