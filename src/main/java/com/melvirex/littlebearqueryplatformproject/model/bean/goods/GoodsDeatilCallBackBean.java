/*
 * Wraps one goods-detail reply as a status part and a GoodsDetailBean payload, with plain getters
 * and setters and no checks or logic.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.goods;

public class GoodsDeatilCallBackBean {

    private StatusEntity status;
    private GoodsDetailBean data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public GoodsDetailBean getData() {
        return data;
    }

    public void setData(GoodsDetailBean data) {
        this.data = data;
    }

    /**
     * A status holder declared for this class alone, so it is a separate type from the
     * StatusEntity of every other callback bean here.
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
}
