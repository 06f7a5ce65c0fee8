/*
 * Models the reply to a budget save: a status part and, as data, a BudgetSheetListBean from the
 * personal-center beans.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.DemandDetail;

import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.BudgetSheetListBean;

public class SaveBudgetResultCallBackBean {

    private StatusEntity status;
    /**
     * Typed directly as BudgetSheetListBean with no wrapper, unlike the DataEntity holders of the
     * other replies.
     */
    private BudgetSheetListBean data;

    public StatusEntity getStatus() {
        return status;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public BudgetSheetListBean getData() {
        return data;
    }

    public void setData(BudgetSheetListBean data) {
        this.data = data;
    }

    /**
     * Holds an int code and a msg string, neither of them checked.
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
