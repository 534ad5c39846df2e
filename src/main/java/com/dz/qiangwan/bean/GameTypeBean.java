/*
 * Holds every game type as an entry with its id, its name and a nested list of games, each with
 * id, name, icon and Android download address. A screen can draw one section per type from this
 * single answer, and type_id is the value that names a type when more of its games are asked for.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * Answer of game/gametype: every game type with its first games.
 */
public class GameTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_id;
        private String type_name;
        /**
         * Each type has its own nested list, so the games of two types never share one list.
         */
        private List<GameListBean> gameList;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public static class GameListBean {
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
