/*
 * Holds an area's code and name.
 */
package com.melvirex.littlebearqueryplatformproject.view.citypicker;

/**
 * 省市区信息：行政区划编码和名称，按编码排序
 */
public class Cityinfo implements Comparable<Cityinfo> {

    private String code;
    private String name;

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

    @Override
    public int compareTo(Cityinfo another) {
        // Compares code strings character by character, so "110000" sorts before "120000"; both
        // codes must be non-null.
        return code.compareTo(another.code);
    }
}
