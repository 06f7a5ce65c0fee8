/*
 * Models a nearby-users reply in three levels: an integer status, a result object, and the
 * result's list of entries. Each entry gives a user's ID, nickname, avatar, position and distance.
 * The nested types are static, so each can be created on its own without an outer instance.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map;

import java.util.List;

/** Answer of /user/getAll: users near a point. */
public class NearFriendBean {

    /**
     * The status here is a plain int, unlike the code-and-message status objects of the other
     * reply beans.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when nothing set the list, so callers iterating it should check both result and
         * list first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Held as a primitive long, so an entry without an ID reads as 0.
             */
            private long ID;
            private String nickName;
            private String avatar;
            private double latitude;
            private double longitude;
            /**
             * An int, so only whole distances can be held.
             */
            private int distance;

            public long getID() {
                return ID;
            }

            public void setID(long ID) {
                this.ID = ID;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }
        }
    }
}
