/*
 * Plain mutable holder for a status string, a message, an online flag and a list of ranking
 * entries, each field exposed only by its getter and setter without checks or copying.
 */
package com.dz.qiangwan.bean;

import java.util.List;

public class RankList2pageBean {

    private String msg;
    private String status;
    private boolean online;
    /**
     * Elements are RankListBean.DataBean.ListBean, not the nested DataBean declared below, so
     * edits to that nested class don't change what getData returns.
     */
    private List<RankListBean.DataBean.ListBean> data;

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

    public List<RankListBean.DataBean.ListBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself; later changes to it show through getData.
     */
    public void setData(List<RankListBean.DataBean.ListBean> data) {
        this.data = data;
    }

    /**
     * Separate entry type of ten string fields; it has both and_dow_address and game_address, and
     * keeps file_size, dow_num and game_score as text that needs parsing before arithmetic.
     */
    public static class DataBean {

        /**
         * Each field starts null and changes only through its setter.
         */
        private String game_id;
        private String game_name;
        private String iconH5;
        private String and_dow_address;
        private String game_address;
        private String features;
        private String dow_num;
        private String game_score;
        private String game_type_name;
        /**
         * Named file_size here, unlike game_size in MyGameBean.DataBean, so code copying between
         * the two types must map the names by hand.
         */
        private String file_size;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getIconH5() {
            return iconH5;
        }

        public void setIconH5(String iconH5) {
            this.iconH5 = iconH5;
        }

        public String getAnd_dow_address() {
            return and_dow_address;
        }

        public void setAnd_dow_address(String and_dow_address) {
            this.and_dow_address = and_dow_address;
        }

        public String getGame_address() {
            return game_address;
        }

        public void setGame_address(String game_address) {
            this.game_address = game_address;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getDow_num() {
            return dow_num;
        }

        public void setDow_num(String dow_num) {
            this.dow_num = dow_num;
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

        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }
    }
}
