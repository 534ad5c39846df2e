/*
 * Holds the activities the user collected, each with an id, a title and a cover address. The
 * picture field here is coverH5, where ActiveBean uses screenshot.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * 我收藏的活动 (ucenter/collectactive)
 */
public class MyActiveBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String coverH5;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverH5() {
            return coverH5;
        }
    }
}
