/*
 * Models a reply with a status part and a data part holding two float amounts, oldworkerFee and
 * workerFee. All methods are plain getters and setters.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.worker;

public class GetWorkerDetailMsgCallBackBean {

    private StatusEntity status;
    private DataEntity data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * A status type of its own, with code defaulting to 0 and msg to null.
     */
    public static class StatusEntity {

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

    public static class DataEntity {

        /**
         * Both amounts are primitive floats that read 0.0 until set; nothing here computes one
         * from the other or compares them.
         */
        private float oldworkerFee;
        private float workerFee;

        public float getOldworkerFee() {
            return oldworkerFee;
        }

        public void setOldworkerFee(float oldworkerFee) {
            this.oldworkerFee = oldworkerFee;
        }

        public float getWorkerFee() {
            return workerFee;
        }

        public void setWorkerFee(float workerFee) {
            this.workerFee = workerFee;
        }
    }
}
