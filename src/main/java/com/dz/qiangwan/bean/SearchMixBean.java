/*
 * Holds a mixed search answer under data as two lists. gameList has the six game fields of a
 * games-only search, and giftbagList has the four gift fields of a gifts-only search. These
 * element classes copy SearchGameBean and SearchGiftBean field for field but are their own types.
 * SearchGameAdapter and SearchGiftAdapter are typed on those other beans, so they cannot take
 * these lists as they are.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * Answer of search/index op 3: games and gift packs together.
 */
public class SearchMixBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Either list is null when nothing of its kind matched.
     */
    public static class DataBean {
        /**
         * The two lists are independent, so one can have results while the other has none.
         */
        private List<GameListBean> gameList;
        private List<GiftbagListBean> giftbagList;

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public List<GiftbagListBean> getGiftbagList() {
            return giftbagList;
        }

        public static class GameListBean {
            private String game_id;
            private String game_name;
            private String iconH5;
            private String and_dow_address;
            private String game_type_name;
            /**
             * Type name and size are the two fields that a game row's info line joins with a
             * space.
             */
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

        /**
         * Has the same four fields as SearchGiftBean.DataBean, with gift_id as the id that a gift
         * detail screen is opened with.
         */
        public static class GiftbagListBean {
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
}
