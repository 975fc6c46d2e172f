/*
 * Holds one detail reply as plain mutable state: top-level String flags and texts, one nested
 * NewsDetailBean and one nested ZhuanfaArray. Each value is reached through a getter and setter
 * pair that only reads or assigns its field. No method validates, converts, copies or defaults a
 * value, so whatever a setter or a field-based mapper stores is exactly what the getters return,
 * including null. The nested types are static, so they can be created and filled without an outer
 * instance.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

/**
 * An instance starts with every field null, and nothing here creates the nested objects, so a
 * caller reading news_detail or zhuanfa_array must check for null before dereferencing it.
 */
public class TricksDetailEntity {


    /**
     * status, type and the is_ fields are Strings, not booleans or enums, so tests on them need
     * equals(), and a missing value reads as null rather than false.
     */
    private String status;
    private NewsDetailBean news_detail;
    private String is_read;
    private String type;
    private String is_xianshi;
    private String tiao_img;
    /**
     * type_queding, type_message and tiao_url also exist inside NewsDetailBean; the two copies are
     * separate fields, so setting one leaves the other unchanged.
     */
    private String type_queding;
    private String type_message;
    private String is_yue;
    private String tiao_url;
    /**
     * This is TricksDetailEntity.ZhuanfaArray, a different class from
     * VideoDetailEntity.ZhuanfaArray even though both declare the same four fields, so an instance
     * of one cannot be assigned to a field of the other's type.
     */
    private ZhuanfaArray zhuanfa_array;


    /**
     * Returns the stored reference itself, so changes made through the returned object also show
     * up in this entity.
     */
    public ZhuanfaArray getZhuanfa_array() {
        return zhuanfa_array;
    }

    public void setZhuanfa_array(ZhuanfaArray zhuanfa_array) {
        this.zhuanfa_array = zhuanfa_array;
    }

    public String getTiao_img() {
        return tiao_img;
    }

    public void setTiao_img(String tiao_img) {
        this.tiao_img = tiao_img;
    }

    public String getTiao_url() {
        return tiao_url;
    }

    public void setTiao_url(String tiao_url) {
        this.tiao_url = tiao_url;
    }

    public String getIs_xianshi() {
        return is_xianshi;
    }

    public void setIs_xianshi(String is_xianshi) {
        this.is_xianshi = is_xianshi;
    }

    public String getType_message() {
        return type_message;
    }

    public void setType_message(String type_message) {
        this.type_message = type_message;
    }

    public String getIs_yue() {
        return is_yue;
    }

    public void setIs_yue(String is_yue) {
        this.is_yue = is_yue;
    }

    public String getType_queding() {
        return type_queding;
    }

    public void setType_queding(String type_queding) {
        this.type_queding = type_queding;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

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

    public NewsDetailBean getNews_detail() {
        return news_detail;
    }

    public void setNews_detail(NewsDetailBean news_detail) {
        this.news_detail = news_detail;
    }

    /**
     * Nested payload of the outer entity; like the outer class, it only stores and returns values,
     * and every field is null until assigned.
     */
    public static class NewsDetailBean {

        private String news_id;
        private String news_type;
        private String news_title;
        private String video_cover;
        private String video_url;
        /**
         * The count-like fields (zan_count, num, message_count, zhuanfa_count, jia_pic_num,
         * liulanliang) are Strings, so a caller needing arithmetic must parse them and handle null
         * or non-numeric text, for which Integer.parseInt throws NumberFormatException.
         */
        private String zan_count;
        private String num;
        private String message_count;
        private String zhuanfa_count;
        private String is_zan;
        private String is_pinglun;
        private String type_queding;
        private String type_message;
        private String tiao_url;
        /**
         * news_pic_detail and news_pic_detail_big are independent lists; nothing here ties them to
         * the same length or order, so pairing entries by index relies entirely on whatever filled
         * them.
         */
        private List<String> news_pic_detail;
        private List<String> news_pic_detail_big;
        private String nick_name;
        private String user_id;
        private String user_img;
        private String zan;
        private String tag_name;
        private String jia_pic_num;
        private String is_pinglun_text;
        private String dingbu_title;
        private String liulanliang;

        public String getLiulanliang() {
            return liulanliang;
        }

        public void setLiulanliang(String liulanliang) {
            this.liulanliang = liulanliang;
        }

        public String getDingbu_title() {
            return dingbu_title;
        }

        public void setDingbu_title(String dingbu_title) {
            this.dingbu_title = dingbu_title;
        }

        public String getIs_pinglun_text() {
            return is_pinglun_text;
        }

        public void setIs_pinglun_text(String is_pinglun_text) {
            this.is_pinglun_text = is_pinglun_text;
        }

        public String getJia_pic_num() {
            return jia_pic_num;
        }

        public void setJia_pic_num(String jia_pic_num) {
            this.jia_pic_num = jia_pic_num;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        /**
         * The list is returned as stored, not copied, so adding or removing through the result
         * changes this bean's list too; the result may also be null.
         */
        public List<String> getNews_pic_detail_big() {
            return news_pic_detail_big;
        }

        public void setNews_pic_detail_big(List<String> news_pic_detail_big) {
            this.news_pic_detail_big = news_pic_detail_big;
        }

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

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getZan_count() {
            return zan_count;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMessage_count() {
            return message_count;
        }

        public void setMessage_count(String message_count) {
            this.message_count = message_count;
        }

        public String getZhuanfa_count() {
            return zhuanfa_count;
        }

        public void setZhuanfa_count(String zhuanfa_count) {
            this.zhuanfa_count = zhuanfa_count;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getIs_pinglun() {
            return is_pinglun;
        }

        public void setIs_pinglun(String is_pinglun) {
            this.is_pinglun = is_pinglun;
        }

        public String getType_queding() {
            return type_queding;
        }

        public void setType_queding(String type_queding) {
            this.type_queding = type_queding;
        }

        public String getType_message() {
            return type_message;
        }

        public void setType_message(String type_message) {
            this.type_message = type_message;
        }

        public String getTiao_url() {
            return tiao_url;
        }

        public void setTiao_url(String tiao_url) {
            this.tiao_url = tiao_url;
        }

        public List<String> getNews_pic_detail() {
            return news_pic_detail;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * seen through the getter.
         */
        public void setNews_pic_detail(List<String> news_pic_detail) {
            this.news_pic_detail = news_pic_detail;
        }
    }

    /**
     * Four String fields with plain accessors and no rule between them; web_url is not parsed or
     * checked, so it can hold any text or null.
     */
    public static class ZhuanfaArray {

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
