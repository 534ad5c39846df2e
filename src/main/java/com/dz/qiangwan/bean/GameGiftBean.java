/*
 * Holds one gift-list answer as a list of packs. Each pack has an id, game and pack names, an
 * icon, remaining and total counts as text, and a flag icon. op is the only field with a setter,
 * so one bean type can carry results for several list kinds and still be told apart.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * 礼包列表 (package/index). op (the giftbagType) is not in the answer: GameGiftModel sets the one it asked for.
 */
public class GameGiftBean {

    private String op;
    private List<DataBean> data;

    public String getOp() {
        return op;
    }

    /**
     * Called after parsing, and op stays null until then.
     */
    public void setOp(String op) {
        this.op = op;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gift_id;
        private String game_name;
        private String giftbag_name;
        private String iconH5;
        private String remain;
        private String count;
        private String flagIcon;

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

        public String getRemain() {
            return remain;
        }

        public String getCount() {
            return count;
        }

        public String getFlagIcon() {
            return flagIcon;
        }
    }
}
