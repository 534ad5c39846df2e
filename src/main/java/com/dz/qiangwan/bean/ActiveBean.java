/*
 * Holds the activity list answer: a message and one entry per activity with its id, title and
 * screenshot address. All of these are text and can only be read through getters.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * 活动列表 (active/index)
 */
public class ActiveBean {

    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String screenshot;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getScreenshot() {
            return screenshot;
        }
    }
}
