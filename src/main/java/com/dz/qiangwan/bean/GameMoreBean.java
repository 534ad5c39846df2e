/*
 * Holds one page of games of a single type as data.list, each with id, name, icon and Android
 * download address. It has the same fields as GameTypeBean.GameListBean, but the two are separate
 * classes, so a list of one cannot be passed where the other is expected.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * One page of the games of a type (game/gamelist with type_id).
 */
public class GameMoreBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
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
    }
}
