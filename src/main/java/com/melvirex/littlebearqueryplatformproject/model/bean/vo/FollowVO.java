/*
 * Extends a follow record with display data for the two users it links. This data is kept as
 * matching from/to pairs of name, type, type code, area name and image. It also holds a price,
 * view and follower counts, a worker type code with its display text, a phone number and two UI
 * flags. All values are set from outside and no getter derives one field from another, so the from
 * and to sides must be filled independently.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.vo;

import com.melvirex.littlebearqueryplatformproject.model.bean.model.Follow;

public class FollowVO extends Follow {
    /**
     * Serialization id; changing it stops instances serialized earlier from being read back.
     */
    private static final long serialVersionUID = 8349521812266921181L;
    private String fromUserName;
    private String toUserName;
    private String fromUserType;
    private String toUserType;
    private String fromUserAreaName;
    private String toUserAreaName;
    private String fromUserImg;
    private String toUserImg;
    /**
     * Each type code is held next to the type string of the same side; nothing here keeps the two
     * in step.
     */
    private String fromUserTypeCode;
    private String toUserTypeCode;
    /**
     * Primitive float, so an unset price reads 0.0 rather than null.
     */
    private float price;
    /**
     * Both counts are primitive ints that start at 0 until set.
     */
    private int visitCount;//浏览次数
    private int fanceCount;//关注
    private String workerType;//工种代码
    private String workerTypeDisplay;//工种显示汉字
    private String tel;
    /**
     * isEdit and isChecked are primitive flags that start false; their setters are named setIsEdit
     * and setIsChecked, so callers must use those exact names.
     */
    private boolean isEdit;
    private boolean isChecked;

	public boolean isEdit() {
		return isEdit;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(String fromUserType) {
        this.fromUserType = fromUserType;
    }

    public String getFromUserAreaName() {
        return fromUserAreaName;
    }

    public void setFromUserAreaName(String fromUserAreaName) {
        this.fromUserAreaName = fromUserAreaName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserType() {
        return toUserType;
    }

    public void setToUserType(String toUserType) {
        this.toUserType = toUserType;
    }

    public String getToUserAreaName() {
        return toUserAreaName;
    }

    public void setToUserAreaName(String toUserAreaName) {
        this.toUserAreaName = toUserAreaName;
    }

    public String getFromUserImg() {
        return fromUserImg;
    }

    public void setFromUserImg(String fromUserImg) {
        this.fromUserImg = fromUserImg;
    }

    public String getToUserImg() {
        return toUserImg;
    }

    public void setToUserImg(String toUserImg) {
        this.toUserImg = toUserImg;
    }

    public String getFromUserTypeCode() {
        return fromUserTypeCode;
    }

    public void setFromUserTypeCode(String fromUserTypeCode) {
        this.fromUserTypeCode = fromUserTypeCode;
    }

    public String getToUserTypeCode() {
        return toUserTypeCode;
    }

    public void setToUserTypeCode(String toUserTypeCode) {
        this.toUserTypeCode = toUserTypeCode;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getFanceCount() {
        return fanceCount;
    }

    public void setFanceCount(int fanceCount) {
        this.fanceCount = fanceCount;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getWorkerType() {
        return workerType;
    }

    public void setWorkerType(String workerType) {
        this.workerType = workerType;
    }

    public String getWorkerTypeDisplay() {
        return workerTypeDisplay;
    }

    public void setWorkerTypeDisplay(String workerTypeDisplay) {
        this.workerTypeDisplay = workerTypeDisplay;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Phone number stored as a string, so leading zeros and symbols are kept exactly as given.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }
}
