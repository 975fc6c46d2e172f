/*
 * Holds a status and one nested detail with a title, poster fields, a list of tag rows, a list of
 * picture strings, is_yue and zan_count. The tag rows use the sibling class TagNameListBean rather
 * than a type nested inside the detail.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class YuepaiDetailEntity {

    private String status;
    /**
     * A single object that is null until set, so read it only after checking.
     */
    private NewsDetailBean news_detail;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public NewsDetailBean getNews_detail() {
        return news_detail;
    }

    public void setNews_detail(NewsDetailBean news_detail) {
        this.news_detail = news_detail;
    }

    public static class NewsDetailBean {
        private List<TagNameListBean> tag_name_list;
        private String nick_name;
        private String news_title;
        /**
         * A list of plain strings, unlike tag_name_list, whose entries are objects each holding a
         * tag_name.
         */
        private List<String> news_pic_detail;
        private String user_img;
        private String is_yue;
        /**
         * zan_count has a getter but no setter in this class, so code here can read it but cannot
         * assign it.
         */
        private String zan_count;

        public List<TagNameListBean> getTag_name_list() {
            return tag_name_list;
        }

        public void setTag_name_list(List<TagNameListBean> tag_name_list) {
            this.tag_name_list = tag_name_list;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public List<String> getNews_pic_detail() {
            return news_pic_detail;
        }

        public void setNews_pic_detail(List<String> news_pic_detail) {
            this.news_pic_detail = news_pic_detail;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getIs_yue() {
            return is_yue;
        }

        public void setIs_yue(String is_yue) {
            this.is_yue = is_yue;
        }

        public String getZan_count() {
            return zan_count;
        }
    }

    /**
     * Static and at the top level of YuepaiDetailEntity, so it is referred to as
     * YuepaiDetailEntity.TagNameListBean.
     */
    public static class TagNameListBean {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
