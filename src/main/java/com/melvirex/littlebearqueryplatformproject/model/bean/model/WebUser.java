/*
 * Holds a web user's profile as plain fields, with getters and setters that store and return
 * values unchanged and run no checks.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

public class WebUser implements Serializable {

    /**
     * The id is a Long wrapper, so a user built without one has a null id, and unboxing it to long
     * before it is set throws NullPointerException.
     */
    private Long id;
    private String username;
    private String trueName;
    private String nickName;
    private String img;
    private String sex;
    /**
     * born is kept as a string, so any date parsing or validation has to happen wherever it is
     * read.
     */
    private String born;
    private String area;
    private String nativePlace;
    private String mobile;
    /**
     * mobileStatus and emailStatus are Integer rather than int, so an unset status reads as null
     * instead of 0; compare with equals or null-check before unboxing.
     */
    private Integer mobileStatus;
    private String email;
    private Integer emailStatus;
    /**
     * emailValidationCode is not transient, so Java serialization of a WebUser writes it together
     * with the other fields.
     */
    private String emailValidationCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBorn() {
        return born;
    }

    public void setBorn(String born) {
        this.born = born;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(Integer mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(Integer emailStatus) {
        this.emailStatus = emailStatus;
    }

    public String getEmailValidationCode() {
        return emailValidationCode;
    }

    /**
     * Like every setter here, this replaces the field outright, and passing null clears it.
     */
    public void setEmailValidationCode(String emailValidationCode) {
        this.emailValidationCode = emailValidationCode;
    }
}
