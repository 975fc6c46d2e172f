/*
 * Holds a status and type string together with a list of NewsCommentListBean entries, each a flat
 * set of strings for one comment. Fields are set and read through plain accessors with no parsing
 * or validation, and the list is stored and returned by reference, so editing it through the
 * getter changes this object.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class TricksCommentDetail {

    private String status;
    private String type;
    /**
     * Null until setNews_comment_list is called; a caller that iterates it should check for null
     * as well as for an empty list.
     */
    private List<NewsCommentListBean> news_comment_list;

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

    public List<NewsCommentListBean> getNews_comment_list() {
        return news_comment_list;
    }

    public void setNews_comment_list(List<NewsCommentListBean> news_comment_list) {
        this.news_comment_list = news_comment_list;
    }

    /**
     * All thirteen fields are Strings, so ids and times are kept as the exact text set; comparing
     * two add_time values as strings orders them by characters, not by time, unless both share one
     * fixed-width format.
     */
    public static class NewsCommentListBean {
        private String nc_id;
        /**
         * Each entry keeps its own news_id, so nothing forces the entries in one list to share a
         * value.
         */
        private String news_id;
        private String content;
        private String add_time;
        private String nick_id;
        private String nick_name;
        private String nick_img;
        private String huifu_name;
        /**
         * huifu_nc_id, huifu_id and huifu_name are separate strings; the bean doesn't check that
         * huifu_nc_id matches the nc_id of any other entry in the list.
         */
        private String huifu_nc_id;
        private String yuan_content;
        private String yuan_add_time;
        /**
         * is_vip is text, so a check against it must compare with equals; an unset value reads
         * null.
         */
        private String is_vip;
        private String huifu_id;

        public String getHuifu_id() {
            return huifu_id;
        }

        public void setHuifu_id(String huifu_id) {
            this.huifu_id = huifu_id;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getNc_id() {
            return nc_id;
        }

        public void setNc_id(String nc_id) {
            this.nc_id = nc_id;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getHuifu_nc_id() {
            return huifu_nc_id;
        }

        public void setHuifu_nc_id(String huifu_nc_id) {
            this.huifu_nc_id = huifu_nc_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getNick_id() {
            return nick_id;
        }

        public void setNick_id(String nick_id) {
            this.nick_id = nick_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getNick_img() {
            return nick_img;
        }

        public void setNick_img(String nick_img) {
            this.nick_img = nick_img;
        }

        public String getHuifu_name() {
            return huifu_name;
        }

        public void setHuifu_name(String huifu_name) {
            this.huifu_name = huifu_name;
        }

        public String getYuan_content() {
            return yuan_content;
        }

        public void setYuan_content(String yuan_content) {
            this.yuan_content = yuan_content;
        }

        public String getYuan_add_time() {
            return yuan_add_time;
        }

        public void setYuan_add_time(String yuan_add_time) {
            this.yuan_add_time = yuan_add_time;
        }
    }
}
