package com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter;

/** A collection category (or status) entry: id and name. */
public class SortBean {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
