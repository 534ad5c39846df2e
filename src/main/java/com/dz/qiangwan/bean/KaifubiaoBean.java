/*
 * Holds the server openings for one day. Each entry names a game with its id, icon and Android
 * download address, plus the server's name and its opening time.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * Answer of servertab/index: the servers that open on the asked day.
 */
public class KaifubiaoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String game_id;
        private String game_name;
        private String iconH5;
        private String and_dow_address;
        private String server_name;
        /**
         * The opening time is kept as sent and is not parsed into a time value.
         */
        private String open_time;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIconH5() {
            return iconH5;
        }

        public String getAnd_dow_address() {
            return and_dow_address;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getOpen_time() {
            return open_time;
        }
    }
}
