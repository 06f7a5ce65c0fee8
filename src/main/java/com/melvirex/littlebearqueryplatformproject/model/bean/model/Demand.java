/*
 * Only stores values through plain getters and setters and is Serializable; nothing checks ranges,
 * so negative counts or a zero area pass through unchanged.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** The house a cost query is about: area, floor, lift, new or old, and room counts. */
public class Demand implements Serializable {

    /**
     * A float keeps about seven significant digits: 120.5 is stored exactly, but 0.1 is not.
     */
    private float acreage;
    /**
     * isNewHouse and hasLift are ints, not booleans, and nothing here limits them to 0 or 1; they
     * read 0 when never set.
     */
    private int isNewHouse;
    private int floor;
    private int hasLift;
    /**
     * Room counts are primitive ints that default to 0, so a missing count looks like zero rooms.
     */
    private int bedRoom;
    private int livingRoom;
    private int kitChen;
    private int toilet;
    private int balCony;

    public float getAcreage() {
        return acreage;
    }

    public void setAcreage(float acreage) {
        this.acreage = acreage;
    }

    public int getIsNewHouse() {
        return isNewHouse;
    }

    public void setIsNewHouse(int isNewHouse) {
        this.isNewHouse = isNewHouse;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getHasLift() {
        return hasLift;
    }

    public void setHasLift(int hasLift) {
        this.hasLift = hasLift;
    }

    public int getBedRoom() {
        return bedRoom;
    }

    public void setBedRoom(int bedRoom) {
        this.bedRoom = bedRoom;
    }

    public int getLivingRoom() {
        return livingRoom;
    }

    public void setLivingRoom(int livingRoom) {
        this.livingRoom = livingRoom;
    }

    public int getKitChen() {
        return kitChen;
    }

    public void setKitChen(int kitChen) {
        this.kitChen = kitChen;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public int getBalCony() {
        return balCony;
    }

    public void setBalCony(int balCony) {
        this.balCony = balCony;
    }
}
