package com.dz.qiangwan.bean;

import java.util.List;

/**
 * The news list (news/index). op is not in the answer: NewsModel sets the op it asked for.
 */
public class CommonNewsBean {

    private String op;
    private List<DataBean> data;

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String create_time;
        private String cover_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCover_url() {
            return cover_url;
        }
    }
}
