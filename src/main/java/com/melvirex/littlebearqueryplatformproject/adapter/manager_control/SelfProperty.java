/*
 * Serializable record of a property's display order, format, ids and names, exposing only the name
 * through a getter.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.manager_control;

import java.io.Serializable;

public class SelfProperty implements Serializable{
    private String displayorder;
    private String format;
    private String id;
    private String name;
    private String property_id;
    private String property_name;
    private String taobao_property_id;

    public String getName() {
        return name;
    }
}
