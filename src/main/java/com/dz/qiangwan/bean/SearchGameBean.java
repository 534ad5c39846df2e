/*
 * Holds the games that a name search found, each with id, name, icon, Android download address,
 * type name and size. SearchGameAdapter turns this list into rows.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * Answer of search/index op 1: the games whose name holds the text.
 */
public class SearchGameBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has the same six fields as SearchMixBean.DataBean.GameListBean, but it is a separate class.
     */
    public static class DataBean {
        private String game_id;
        private String game_name;
        private String iconH5;
        private String and_dow_address;
        private String game_type_name;
        private String file_size;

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

        public String getGame_type_name() {
            return game_type_name;
        }

        public String getFile_size() {
            return file_size;
        }
    }
}
