/*
 * Holds what a share needs under data: a title, a link, body text and an icon address, each kept
 * as the text the answer sent.
 */
package com.dz.qiangwan.bean;

/**
 * 分享内容 (share/getshare)：标题、链接、文字和图标
 */
public class ShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String url;
        private String content;
        private String iconH5;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getIconH5() {
            return iconH5;
        }
    }
}
