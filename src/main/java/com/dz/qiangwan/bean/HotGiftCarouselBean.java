package com.dz.qiangwan.bean;

import java.util.List;

/**
 * Carousel of the gift page: one image per hot gift.
 */
public class HotGiftCarouselBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String iconH5;

        public String getIconH5() {
            return iconH5;
        }
    }
}
