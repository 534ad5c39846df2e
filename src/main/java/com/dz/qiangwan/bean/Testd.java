/*
 * Nested mutable holder: a status string and message at the top, then a DataBean that joins an
 * IniInfoBean of twenty-two values and a ChkverBean with one int status. IniInfoBean holds twenty
 * string fields, an untyped alipay value and a list of StartUrlsBean entries, each with url, time
 * and skip text. Every level is reached only through plain getters and setters without checks, so
 * any unset level reads as null and a chain such as getData().getIni_info().getLogo() needs a null
 * check at each step.
 */
package com.dz.qiangwan.bean;

import java.util.List;

public class Testd {

    private String msg;
    private String status;
    /**
     * Null until setData runs; nothing creates the nested objects on its own.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has no fields beyond these two parts, and neither is created by default.
     */
    public static class DataBean {

        /**
         * Both parts start null, so getIni_info() on a fresh DataBean returns null, not an empty
         * IniInfoBean.
         */
        private IniInfoBean ini_info;
        private ChkverBean chkver;

        public IniInfoBean getIni_info() {
            return ini_info;
        }

        public void setIni_info(IniInfoBean ini_info) {
            this.ini_info = ini_info;
        }

        public ChkverBean getChkver() {
            return chkver;
        }

        public void setChkver(ChkverBean chkver) {
            this.chkver = chkver;
        }

        /**
         * Besides the twenty strings, keeps alipay as Object and start_urls as a List; the getters
         * return the stored references without copying.
         */
        public static class IniInfoBean {

            private String appname;
            private String tg_uid;
            private String change_model;
            private String button1;
            private String button2;
            private String logo;
            private String domain_name;
            private String payment_url;
            private String img_path;
            private String huodong_url;
            private String new_hb;
            /**
             * Declared as Object, so it can hold any value; check it with instanceof before
             * casting, since a wrong cast throws ClassCastException.
             */
            private Object alipay;
            /**
             * Stored as given, so setStart_urls shares the caller's list and an unset list reads
             * as null rather than empty.
             */
            private List<StartUrlsBean> start_urls;
            private String new_announ;
            private String apptitle;
            private String skip_word;
            /**
             * reload_time and reload are text; turning reload_time into a number needs parsing,
             * which throws NumberFormatException on non-numeric text.
             */
            private String reload_time;
            private String reload;
            private String apptxt;
            private String hbopen;
            private String award_retry;
            private String tabbar_icon;

            public String getTabbar_icon() {
                return tabbar_icon;
            }

            public void setTabbar_icon(String tabbar_icon) {
                this.tabbar_icon = tabbar_icon;
            }

            public String getChange_model() {
                return change_model;
            }

            public void setChange_model(String change_model) {
                this.change_model = change_model;
            }

            public String getNew_announ() {
                return new_announ;
            }

            public void setNew_announ(String new_announ) {
                this.new_announ = new_announ;
            }

            public String getAppname() {
                return appname;
            }

            public void setAppname(String appname) {
                this.appname = appname;
            }

            public String getApptitle() {
                return apptitle;
            }

            public void setApptitle(String apptitle) {
                this.apptitle = apptitle;
            }

            public String getApptxt() {
                return apptxt;
            }

            public void setApptxt(String apptxt) {
                this.apptxt = apptxt;
            }

            public String getReload() {
                return reload;
            }

            public void setReload(String reload) {
                this.reload = reload;
            }

            public String getReload_time() {
                return reload_time;
            }

            public void setReload_time(String reload_time) {
                this.reload_time = reload_time;
            }

    /**
     * Though indented less, getHbopen through getTg_uid are still members of IniInfoBean, since
     * its closing brace comes after getStart_urls and StartUrlsBean.
     */
    public String getHbopen() {
        return hbopen;
    }

    public void setHbopen(String hbopen) {
        this.hbopen = hbopen;
    }

    public String getSkip_word() {
        return skip_word;
    }

    public void setSkip_word(String skip_word) {
        this.skip_word = skip_word;
    }

    public String getAward_retry() {
        return award_retry;
    }

    public void setAward_retry(String award_retry) {
        this.award_retry = award_retry;
    }

    public String getTg_uid() {
                return tg_uid;
            }

            public void setTg_uid(String tg_uid) {
                this.tg_uid = tg_uid;
            }

            public String getButton1() {
                return button1;
            }

            public void setButton1(String button1) {
                this.button1 = button1;
            }

            public String getButton2() {
                return button2;
            }

            public void setButton2(String button2) {
                this.button2 = button2;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getDomain_name() {
                return domain_name;
            }

            public void setDomain_name(String domain_name) {
                this.domain_name = domain_name;
            }

            public String getPayment_url() {
                return payment_url;
            }

            public void setPayment_url(String payment_url) {
                this.payment_url = payment_url;
            }

            public String getImg_path() {
                return img_path;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
            }



            public String getHuodong_url() {
                return huodong_url;
            }

            public void setHuodong_url(String huodong_url) {
                this.huodong_url = huodong_url;
            }

            public String getNew_hb() {
                return new_hb;
            }

            public void setNew_hb(String new_hb) {
                this.new_hb = new_hb;
            }

            /**
             * Returns the stored reference as is; no conversion to a concrete type happens here.
             */
            public Object getAlipay() {
                return alipay;
            }

            public void setAlipay(Object alipay) {
                this.alipay = alipay;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this object's
             * state.
             */
            public List<StartUrlsBean> getStart_urls() {
                return start_urls;
            }

            public void setStart_urls(List<StartUrlsBean> start_urls) {
                this.start_urls = start_urls;
            }

            /**
             * One entry of the start_urls list; url, time and skip are all strings, so time needs
             * parsing before any numeric use.
             */
            public static class StartUrlsBean {

                private String url;
                private String time;
                private String skip;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getSkip() {
                    return skip;
                }

                public void setSkip(String skip) {
                    this.skip = skip;
                }
            }
        }

        /**
         * Its status is an int that reads 0 when unset, unlike the outer String status, so the two
         * are compared in different ways (== here, equals above).
         */
        public static class ChkverBean {

            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
