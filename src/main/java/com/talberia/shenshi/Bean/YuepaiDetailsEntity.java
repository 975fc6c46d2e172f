/*
 * A plain data holder for one yuepai's detail data, built only from private fields with getter and
 * setter pairs and no logic. The top level carries the status, flags, texts and links. It also
 * holds a nested NewsDetailBean reached through news_detail, which carries the item's own details
 * such as counts and two picture lists, and a share block typed from PhotoAlbumEntity. Field names
 * are in snake_case, so a reflection-based mapper such as Gson matches each field to the key of
 * the same spelling; renaming a field changes which key fills it.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

/**
 * Holder for one yuepai's details. Every flag and most counts are kept as text, so callers compare
 * strings rather than numbers.
 */
public class YuepaiDetailsEntity {

    /**
     * Kept as received text, so callers must compare it with equals on the literal rather than
     * with ==, which compares references.
     */
    private String status;
    private String type_title;

    private String type_message;
    /**
     * Flags such as is_yue, is_read, is_zan and is_pinglun stay null when never set, so a check
     * written as "1".equals(flag) avoids a NullPointerException where flag.equals("1") would
     * throw.
     */
    private String is_yue;
    private String yuepai_type_message;
    private String is_read;
    private String is_zan;
    private String tiao_url;
    private String yuepai_qr_img;
    private String type;
    private String type_queding;
    private String yuepai_type_queding;
    private String yuepai_type_title;
    private String is_pinglun;
    private String is_pinglun_text;
    /**
     * Typed from PhotoAlbumEntity, so the getter and setter below accept and return that class's
     * nested type, not the ZhuanfaArray declared in this file.
     */
    private PhotoAlbumEntity.ZhuanfaArray zhuanfa_array;

    public String getIs_pinglun() {
        return is_pinglun;
    }

    public void setIs_pinglun(String is_pinglun) {
        this.is_pinglun = is_pinglun;
    }

    public String getIs_pinglun_text() {
        return is_pinglun_text;
    }

    public void setIs_pinglun_text(String is_pinglun_text) {
        this.is_pinglun_text = is_pinglun_text;
    }

    public PhotoAlbumEntity.ZhuanfaArray getZhuanfa_array() {
        return zhuanfa_array;
    }

    public void setZhuanfa_array(PhotoAlbumEntity.ZhuanfaArray zhuanfa_array) {
        this.zhuanfa_array = zhuanfa_array;
    }

    /**
     * Static, so it holds no link to an outer instance and can be created on its own; its four
     * text fields have no checks and may each be null.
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

    /**
     * These setters for is_yue, is_read and is_zan sit apart from their getters further down;
     * field and method order has no effect in Java.
     */
    public void setIs_yue(String is_yue) {
        this.is_yue = is_yue;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getYuepai_qr_img() {
        return yuepai_qr_img;
    }

    public void setYuepai_qr_img(String yuepai_qr_img) {
        this.yuepai_qr_img = yuepai_qr_img;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public String getYuepai_type_message() {
        return yuepai_type_message;
    }

    public void setYuepai_type_message(String yuepai_type_message) {
        this.yuepai_type_message = yuepai_type_message;
    }

    public String getYuepai_type_queding() {
        return yuepai_type_queding;
    }

    public void setYuepai_type_queding(String yuepai_type_queding) {
        this.yuepai_type_queding = yuepai_type_queding;
    }

    public String getYuepai_type_title() {
        return yuepai_type_title;
    }

    public void setYuepai_type_title(String yuepai_type_title) {
        this.yuepai_type_title = yuepai_type_title;
    }

    public String getType_message() {
        return type_message;
    }

    public void setType_message(String type_message) {
        this.type_message = type_message;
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

    public String getIs_yue() {
        return is_yue;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public String getTiao_url() {
        return tiao_url;
    }

    public void setTiao_url(String tiao_url) {
        this.tiao_url = tiao_url;
    }

    public String getType_queding() {
        return type_queding;
    }

    public void setType_queding(String type_queding) {
        this.type_queding = type_queding;
    }

    /**
     * Null until set, so callers of getNews_detail() must check it before reading any detail
     * field.
     */
    private NewsDetailBean news_detail;

    public NewsDetailBean getNews_detail() {
        return news_detail;
    }

    public void setNews_detail(NewsDetailBean news_detail) {
        this.news_detail = news_detail;
    }

    /**
     * Static nested holder for the item itself; every field is text except zhuanfa_count and the
     * two picture lists.
     */
    public static class NewsDetailBean {
        private String yuepai_id;
        private String dingbu_title;
        private String type_id;
        private String cate_id;
        private String jingpin;
        private String yuepai_status;
        private String yuepai_name;
        private String img_cover;
        private String sort_id;
        private String add_time;
        private String shengao;
        private String diqu;
        private String news_title;
        private String zan_count;
        private String message_count;
        /**
         * The only primitive count: it reads 0 when never set, and a mapper given a non-numeric
         * value for it fails to parse rather than storing the text as the other counts do.
         */
        private int zhuanfa_count;
        /**
         * Both picture lists stay null when never set, so a caller must check before taking their
         * size or looping over them.
         */
        private List<String> news_pic_detail;
        private List<String> news_pic_detail_big;
        private String tizhong;
        private String zhaobei;
        private String xiema;
        private String jingpin_img;
        private String liulanliang;

        public String getYuepai_content() {
            return yuepai_content;
        }

        public void setYuepai_content(String yuepai_content) {
            this.yuepai_content = yuepai_content;
        }

        /**
         * Declared after its accessors; Java resolves fields by name, so this position changes
         * nothing.
         */
        private String yuepai_content;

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
        public String getJingpin_img() {
            return jingpin_img;
        }

        public void setJingpin_img(String jingpin_img) {
            this.jingpin_img = jingpin_img;
        }
        public void setShengao(String shengao) {
            this.shengao = shengao;
        }

        public void setTizhong(String tizhong) {
            this.tizhong = tizhong;
        }

        public void setZhaobei(String zhaobei) {
            this.zhaobei = zhaobei;
        }

        public void setXiema(String xiema) {
            this.xiema = xiema;
        }

        public String getYuepai_id() {
            return yuepai_id;
        }

        public void setYuepai_id(String yuepai_id) {
            this.yuepai_id = yuepai_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getYuepai_status() {
            return yuepai_status;
        }

        public void setYuepai_status(String yuepai_status) {
            this.yuepai_status = yuepai_status;
        }

        public String getJingpin() {
            return jingpin;
        }

        public void setJingpin(String jingpin) {
            this.jingpin = jingpin;
        }

        public String getYuepai_name() {
            return yuepai_name;
        }

        public void setYuepai_name(String yuepai_name) {
            this.yuepai_name = yuepai_name;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public void setImg_cover(String img_cover) {
            this.img_cover = img_cover;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getShengao() {
            return shengao;
        }

        public String getDiqu() {
            return diqu;
        }

        public void setDiqu(String diqu) {
            this.diqu = diqu;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getZan_count() {
            return zan_count;
        }

        public String getTizhong() {
            return tizhong;
        }

        public String getZhaobei() {
            return zhaobei;
        }

        public String getXiema() {
            return xiema;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }

        public String getMessage_count() {
            return message_count;
        }

        public void setMessage_count(String message_count) {
            this.message_count = message_count;
        }

        public int getZhuanfa_count() {
            return zhuanfa_count;
        }

        public void setZhuanfa_count(int zhuanfa_count) {
            this.zhuanfa_count = zhuanfa_count;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it also change this bean.
         */
        public List<String> getNews_pic_detail() {
            return news_pic_detail;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * up here.
         */
        public void setNews_pic_detail(List<String> news_pic_detail) {
            this.news_pic_detail = news_pic_detail;
        }

        public List<String> getNews_pic_detail_big() {
            return news_pic_detail_big;
        }

        public void setNews_pic_detail_big(List<String> news_pic_detail_big) {
            this.news_pic_detail_big = news_pic_detail_big;
        }
    }
}
