package com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner;

/** A work type or skill entry from the dictionary: code and display name. */
public class WorkerTypeSkillBean {

    private String code;
    private String name;

    public WorkerTypeSkillBean() {
    }

    public WorkerTypeSkillBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
