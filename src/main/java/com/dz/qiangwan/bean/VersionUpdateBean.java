/*
 * Holds an update check under data. appinfo has the new version number and a download address, and
 * the dialog's buttons each carry only a url.
 */
package com.dz.qiangwan.bean;

import java.util.List;

/**
 * 版本更新 (api/checkupdate)：appinfo 是新版本的信息，button 是更新对话框的按钮（第二个为“更新”，其 url 为下载地址）
 */
public class VersionUpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AppinfoBean appinfo;
        /**
         * button is a list, so taking its second entry needs a check that it holds at least two
         * entries.
         */
        private List<ButtonBean> button;

        public AppinfoBean getAppinfo() {
            return appinfo;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        public static class AppinfoBean {
            /**
             * ver_num is text, so comparing versions means parsing it first.
             */
            private String ver_num;
            private String down_url;

            public String getVer_num() {
                return ver_num;
            }

            public String getDown_url() {
                return down_url;
            }
        }

        public static class ButtonBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
