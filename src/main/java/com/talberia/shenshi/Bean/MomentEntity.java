/*
 * Describes a feed page: a status string and news_list, where each NewsListBean is one post. A
 * post has author name and image, counts, a tag list, a list of detail strings, optional video and
 * cover fields, and an optional nested ZhuanfaBean. TagBean pairs a tag id with its name, and
 * ZhuanfaBean holds a title, content, image and web_url. Nothing here ties the optional fields to
 * news_type; each may be null on its own.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MomentEntity {

    private String status;
    /**
     * Null, not empty, when the reply has no news_list key.
     */
    private List<NewsListBean> news_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<NewsListBean> news_list) {
        this.news_list = news_list;
    }

    public static class NewsListBean {
        private String news_id;
        /**
         * A String; since no code in this class links it to the video, cover or zhuanfa fields, a
         * renderer has to null-check each of them itself.
         */
        private String news_type;
        private String news_title;
        /**
         * An int, while message_count and liulanliang are Strings, so only zan_count can be
         * changed arithmetically in place; the other counts are shown as received.
         */
        private int zan_count;
        private String message_count;
        private String liulanliang;
        private String nick_name;
        private String user_img;
        /**
         * A String flag, whereas is_zan and zan are ints, so each must be compared in its own
         * type.
         */
        private String is_star;
        /**
         * An int, so a missing key reads as 0, the same as an explicit 0.
         */
        private int is_zan;
        private int zan;
        /**
         * Null when a post carries no tag_name_list key.
         */
        private List<TagBean> tag_name_list;
        /**
         * Kept as raw strings in the order received, with no parsing.
         */
        private List<String> news_detail;
        /**
         * video_url and video_cover are independent fields; either may be present without the
         * other.
         */
        private String video_url;
        private String video_cover;
        /**
         * A single object despite the _array suffix; with Gson, a JSON array under this key
         * throws, because the field's type is an object.
         */
        private ZhuanfaBean zhuanfa_array;
        private String img_cover;
        private String jingpin_img;
        private String yuepai_id;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public int getZan_count() {
            return zan_count;
        }

        /**
         * Nothing here keeps zan_count in step with is_zan or zan; a caller that changes one
         * updates the others itself.
         */
        public void setZan_count(int zan_count) {
            this.zan_count = zan_count;
        }

        public String getMessage_count() {
            return message_count;
        }

        public void setMessage_count(String message_count) {
            this.message_count = message_count;
        }

        public String getLiulanliang() {
            return liulanliang;
        }

        public void setLiulanliang(String liulanliang) {
            this.liulanliang = liulanliang;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getIs_star() {
            return is_star;
        }

        public void setIs_star(String is_star) {
            this.is_star = is_star;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public List<TagBean> getTag_name_list() {
            return tag_name_list;
        }

        public void setTag_name_list(List<TagBean> tag_name_list) {
            this.tag_name_list = tag_name_list;
        }

        public List<String> getNews_detail() {
            return news_detail;
        }

        public void setNews_detail(List<String> news_detail) {
            this.news_detail = news_detail;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public ZhuanfaBean getZhuanfa_array() {
            return zhuanfa_array;
        }

        public void setZhuanfa_array(ZhuanfaBean zhuanfa_array) {
            this.zhuanfa_array = zhuanfa_array;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public void setImg_cover(String img_cover) {
            this.img_cover = img_cover;
        }

        public String getJingpin_img() {
            return jingpin_img;
        }

        public void setJingpin_img(String jingpin_img) {
            this.jingpin_img = jingpin_img;
        }

        public String getYuepai_id() {
            return yuepai_id;
        }

        public void setYuepai_id(String yuepai_id) {
            this.yuepai_id = yuepai_id;
        }
    }

    /**
     * Each entry of a post's tag_name_list; tag_id and tag_name are plain Strings.
     */
    public static class TagBean {
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * The nested payload of zhuanfa_array: title, content, an image path and web_url, all Strings,
     * with no check that web_url is a well-formed URL.
     */
    public static class ZhuanfaBean {
        private String title;
        private String content;
        private String img;
        private String web_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }
    }
}
