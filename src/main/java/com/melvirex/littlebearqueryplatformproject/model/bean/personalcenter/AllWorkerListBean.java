package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

import com.melvirex.littlebearqueryplatformproject.model.bean.vo.MySkillVO;

/** One row of the worker skill list: a work type code and the skill applied for under it. */
public class AllWorkerListBean {

    private String workerType;
    private MySkillVO typeApply;

    public String getWorkerType() {
        return workerType;
    }

    public void setWorkerType(String workerType) {
        this.workerType = workerType;
    }

    public MySkillVO getTypeApply() {
        return typeApply;
    }

    public void setTypeApply(MySkillVO typeApply) {
        this.typeApply = typeApply;
    }
}
