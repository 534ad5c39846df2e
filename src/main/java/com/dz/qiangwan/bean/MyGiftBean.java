/*
 * Holds the gift packs the user has claimed: package id, game and gift names, an icon, a novice
 * value, and a start and end time.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * 我的礼包 (ucenter/mypackage)
 */
public class MyGiftBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String package_id;
        private String game_name;
        private String gift_name;
        private String novice;
        private String iconH5;
        /**
         * start_time and end_time are strings, so any date shown from them has to be parsed or
         * formatted by the code that reads them.
         */
        private String start_time;
        private String end_time;

        public String getPackage_id() {
            return package_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getNovice() {
            return novice;
        }

        public String getIconH5() {
            return iconH5;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
