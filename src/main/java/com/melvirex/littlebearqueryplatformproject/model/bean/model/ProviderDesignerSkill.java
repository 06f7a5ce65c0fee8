package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A designer skill (room or style) by dictionary code; skillName is filled from the dictionary. */
public class ProviderDesignerSkill implements Serializable {

    private String skillCode;
    private String skillName;

    public String getSkillCode() {
        return skillCode;
    }

    public void setSkillCode(String skillCode) {
        this.skillCode = skillCode;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
