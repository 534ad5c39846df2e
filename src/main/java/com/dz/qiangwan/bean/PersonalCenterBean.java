/*
 * Holds the profile shown in the personal centre: id, account, nickname, avatar icon, phone and
 * realphone, points (jifen) and a cumulative value. Only the nickname has a setter, so a rename
 * can be written into the object already held.
 */
package com.dz.qiangwan.bean;

/**
 * 个人中心数据 (ucenter/index)
 */
public class PersonalCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String account;
        private String nickname;
        private String icon;
        private String phone;
        private String realphone;
        private String jifen;
        private String cumulative;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * This is the only setter, and every other field keeps the value the answer held.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealphone() {
            return realphone;
        }

        public String getJifen() {
            return jifen;
        }

        public String getCumulative() {
            return cumulative;
        }
    }
}
