package com.dz.qiangwan.bean;

import java.util.List;

/**
 * Answer of search/index op 2: the gift packs whose name or game holds the text.
 */
public class SearchGiftBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gift_id;
        private String game_name;
        private String giftbag_name;
        private String iconH5;

        public String getGift_id() {
            return gift_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGiftbag_name() {
            return giftbag_name;
        }

        public String getIconH5() {
            return iconH5;
        }
    }
}
