/*
 * Maps the home-page answer into one data object that holds six lists, one per section: new games,
 * hot games, hot gifts, activities, H5 games and banners. Hot games reuse the new-game type
 * through inheritance, so both lists carry the same eight fields. Every value is text except the
 * banner's is_game flag. The classes offer getters only, so nothing here writes a value.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * Answer of front/index: the home page's banner, games, gifts, activities and H5 games.
 */
public class FrontPageBean {
    /**
     * Holds the whole answer body. It stays null until the response is read into it, so the lists
     * are reached through getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * newGame and hotGame share NewGameBean's fields, so code written for one list's elements
         * also reads the other's.
         */
        private List<NewGameBean> newGame;
        private List<HotGameBean> hotGame;
        private List<HotGiftBean> hotGift;
        /**
         * Each hotActive element has no fields, so only the length of this list carries any
         * information.
         */
        private List<HotActiveBean> hotActive;
        private List<H5gameBean> h5game;
        private List<AdvBean> adv;

        public List<NewGameBean> getNewGame() {
            return newGame;
        }

        public List<HotGameBean> getHotGame() {
            return hotGame;
        }

        public List<HotGiftBean> getHotGift() {
            return hotGift;
        }

        public List<HotActiveBean> getHotActive() {
            return hotActive;
        }

        public List<H5gameBean> getH5game() {
            return h5game;
        }

        public List<AdvBean> getAdv() {
            return adv;
        }

        /**
         * A home-page game with id, name, icon address, Android download address, type name, size,
         * introduction and score. Each one is kept as the exact text sent.
         */
        public static class NewGameBean {
            private String id;
            private String game_name;
            private String iconH5;
            private String and_dow_address;
            private String game_type_name;
            private String file_size;
            private String introduction;
            /**
             * The score is a string, so it has to be parsed before any comparison or sort by
             * value.
             */
            private String game_score;

            public String getId() {
                return id;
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

            public String getIntroduction() {
                return introduction;
            }

            public String getGame_score() {
                return game_score;
            }
        }

        /**
         * A hot game has the fields of a new game.
         */
        public static class HotGameBean extends NewGameBean {
        }

        /**
         * remain and count are whole numbers; count is never 0.
         */
        public static class HotGiftBean {
            private String id;
            private String iconH5;
            private String game_name;
            private String giftbag_name;
            /**
             * remain and count are strings like the other fields. Turning remain "30" and count
             * "100" into numbers is left to the code that reads them.
             */
            private String remain;
            private String count;

            public String getId() {
                return id;
            }

            public String getIconH5() {
                return iconH5;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGiftbag_name() {
                return giftbag_name;
            }

            public String getRemain() {
                return remain;
            }

            public String getCount() {
                return count;
            }
        }

        /**
         * Kept by the home page but never read.
         */
        public static class HotActiveBean {
        }

        /**
         * An H5 game has only id, name, icon and introduction, with no download address, type or
         * size as a native game has.
         */
        public static class H5gameBean {
            private String id;
            private String game_name;
            private String iconH5;
            private String introduction;

            public String getId() {
                return id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getIconH5() {
                return iconH5;
            }

            public String getIntroduction() {
                return introduction;
            }
        }

        /**
         * is_game is 1 for a game and 0 for a gift; data is the banner image URL.
         */
        public static class AdvBean {
            private String game_id;
            private String package_id;
            /**
             * is_game is the only numeric field in the whole answer, so a test on it compares
             * ints, not strings.
             */
            private int is_game;
            private String title;
            private String game_address;
            /**
             * This data is a plain string inside one banner and is separate from the outer data
             * objects of FrontPageBean.
             */
            private String data;

            public String getGame_id() {
                return game_id;
            }

            public String getPackage_id() {
                return package_id;
            }

            public int getIs_game() {
                return is_game;
            }

            public String getTitle() {
                return title;
            }

            public String getGame_address() {
                return game_address;
            }

            public String getData() {
                return data;
            }
        }
    }
}
