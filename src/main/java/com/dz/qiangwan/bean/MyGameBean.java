/*
 * Plain mutable holder for a status string, a message, an online flag and a list of game entries.
 * Each field is reached only through its own getter and setter, with no checks or copying, so
 * unset references read as null and online reads false.
 */
package com.dz.qiangwan.bean;

import java.util.List;

public class MyGameBean {

    private List<DataBean> data;
    private String msg;
    /**
     * Kept as a String, so compare it with equals rather than ==, which tests identity.
     */
    private String status;
    private boolean online;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One game entry of ten string fields; game_score, game_size and dow_num stay text, so any
     * arithmetic needs parsing first, and Integer.parseInt throws NumberFormatException on
     * non-numeric text or null.
     */
    public static class DataBean {

        /**
         * Like every field here, starts null and is set only by its setter; nothing enforces that
         * collect_id or game_id is present.
         */
        private String collect_id;
        private String game_address;
        private String introduction;
        private String game_id;
        private String iconH5;
        private String dow_num;
        private String game_size;
        private String game_name;
        private String game_score;
        private String game_type_name;

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public String getGame_address() {
            return game_address;
        }

        public void setGame_address(String game_address) {
            this.game_address = game_address;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getIconH5() {
            return iconH5;
        }

        public void setIconH5(String iconH5) {
            this.iconH5 = iconH5;
        }

        public String getDow_num() {
            return dow_num;
        }

        public void setDow_num(String dow_num) {
            this.dow_num = dow_num;
        }

        public String getGame_size() {
            return game_size;
        }

        public void setGame_size(String game_size) {
            this.game_size = game_size;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_score() {
            return game_score;
        }

        public void setGame_score(String game_score) {
            this.game_score = game_score;
        }

        public String getGame_type_name() {
            return game_type_name;
        }

        public void setGame_type_name(String game_type_name) {
            this.game_type_name = game_type_name;
        }
    }
}
