/*
 * Holds the first page of a ranking as two lists under data. top has the leading games with id,
 * name, icon and download address. list has the ranked games with those four fields plus score,
 * features, type name and size. The two element classes share no type, so a game that appears in
 * both arrives as two unrelated objects.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * First page of a ranking (game/gamelist): the top three and the list. Later pages come as RankList2pageBean.
 */
public class RankListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * top has none of the four extra fields of list, so a row built for list entries cannot
         * fill its info line from a top entry.
         */
        private List<TopBean> top;
        private List<ListBean> list;

        public List<TopBean> getTop() {
            return top;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class TopBean {
            private String game_id;
            private String game_name;
            private String iconH5;
            private String and_dow_address;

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
        }

        /**
         * ListBean has every field of TopBean, but neither class extends the other, so code
         * written for one type does not accept the other.
         */
        public static class ListBean {
            private String game_id;
            private String game_name;
            private String iconH5;
            private String and_dow_address;
            /**
             * Score, features, type name and size arrive as text and are never parsed here.
             */
            private String game_score;
            private String features;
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

            public String getGame_score() {
                return game_score;
            }

            public String getFeatures() {
                return features;
            }

            public String getGame_type_name() {
                return game_type_name;
            }

            public String getFile_size() {
                return file_size;
            }
        }
    }
}
