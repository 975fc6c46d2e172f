/*
 * Holds a status, a type and one LianxifangshiBean record. The record groups its fields in three
 * parallel sets, weixin, weibo and douyin, each with a value, a _price and a _status String, plus
 * user_id and ud_id. Nothing ties the members of a set together, so updating one leaves the others
 * as they were.
 */
package com.talberia.shenshi.Bean;

public class MyLianxifangshiEntity {

    /**
     * Null until setLianxifangshi runs, so callers check it before reading any nested field.
     */
    private LianxifangshiBean lianxifangshi;
    private String status;
    private String type;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LianxifangshiBean getLianxifangshi() {
        return lianxifangshi;
    }

    public void setLianxifangshi(LianxifangshiBean lianxifangshi) {
        this.lianxifangshi = lianxifangshi;
    }

    public static class LianxifangshiBean {
        private String user_id;
        private String weixin;
        /**
         * Prices are Strings like every other field here, so summing weixin_price, weibo_price and
         * douyin_price means parsing each first. Adding the Strings with + joins them instead,
         * giving "510" for "5" and "10".
         */
        private String weixin_price;
        private String weibo;
        private String weibo_price;
        private String douyin;
        private String douyin_price;
        /**
         * The status fields are text as well, so a test on them compares strings, and null means
         * the value was never set.
         */
        private String weibo_status;
        private String douyin_status;
        private String weixin_status;
        private String ud_id;

        public String getUd_id() {
            return ud_id;
        }

        public void setUd_id(String ud_id) {
            this.ud_id = ud_id;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public String getWeibo_price() {
            return weibo_price;
        }

        public void setWeibo_price(String weibo_price) {
            this.weibo_price = weibo_price;
        }

        public String getDouyin() {
            return douyin;
        }

        public void setDouyin(String douyin) {
            this.douyin = douyin;
        }

        public String getDouyin_price() {
            return douyin_price;
        }

        public void setDouyin_price(String douyin_price) {
            this.douyin_price = douyin_price;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getWeixin_price() {
            return weixin_price;
        }

        public void setWeixin_price(String weixin_price) {
            this.weixin_price = weixin_price;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getWeibo_status() {
            return weibo_status;
        }

        public void setWeibo_status(String weibo_status) {
            this.weibo_status = weibo_status;
        }

        public String getDouyin_status() {
            return douyin_status;
        }

        public void setDouyin_status(String douyin_status) {
            this.douyin_status = douyin_status;
        }

        public String getWeixin_status() {
            return weixin_status;
        }

        public void setWeixin_status(String weixin_status) {
            this.weixin_status = weixin_status;
        }
    }
}
