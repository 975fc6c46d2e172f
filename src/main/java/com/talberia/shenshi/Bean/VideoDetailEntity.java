/*
 * Holds one detail reply as plain mutable state: top-level String flags and texts plus three
 * nested objects (VideoDetailBean, MoteDetailBean and ZhuanfaArray), each exposed through a getter
 * and setter pair that only reads or assigns its field. Nothing validates, copies or defaults a
 * value, so every reference field stays null until set, and the two int fields in VideoDetailBean
 * start at 0. type_title is declared after its accessors and mote_detail in the middle of the
 * class, which Java allows because methods can use instance fields regardless of declaration
 * order.
 */
package com.talberia.shenshi.Bean;

import java.io.Serializable;

/**
 * Among the types here only MoteDetailBean implements Serializable; passing this outer class or
 * VideoDetailBean to ObjectOutputStream throws NotSerializableException.
 */
public class VideoDetailEntity {


    private String status;
    private VideoDetailBean video_detail;
    private ZhuanfaArray zhuanfa_array;
    private String is_read;
    private String type;
    private String tiao_url;
    private String type_queding;
    private String type_message;
    /**
     * These flags are Strings, so comparisons need equals(), and an absent value reads as null
     * rather than false.
     */
    private String is_zan;
    private String is_pinglun;
    private String is_pinglun_text;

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

    /**
     * Returns VideoDetailEntity.ZhuanfaArray, a separate class from
     * TricksDetailEntity.ZhuanfaArray despite identical fields, so values cannot move between the
     * two without copying each field.
     */
    public ZhuanfaArray getZhuanfa_array() {
        return zhuanfa_array;
    }

    public void setZhuanfa_array(ZhuanfaArray zhuanfa_array) {
        this.zhuanfa_array = zhuanfa_array;
    }


    private MoteDetailBean mote_detail;

    public MoteDetailBean getMote_detail() {
        return mote_detail;
    }

    public void setMote_detail(MoteDetailBean mote_detail) {
        this.mote_detail = mote_detail;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    /**
     * type_title exists both here and in VideoDetailBean as independent fields; setting one does
     * not update the other.
     */
    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    private String type_title;

    public String getType_message() {
        return type_message;
    }

    public void setType_message(String type_message) {
        this.type_message = type_message;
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

    public String getTiao_url() {
        return tiao_url;
    }

    public void setTiao_url(String tiao_url) {
        this.tiao_url = tiao_url;
    }

    /**
     * Returns the stored reference, so modifying the returned bean changes this entity's state;
     * the result is null until setVideo_detail or the mapper assigns it.
     */
    public VideoDetailBean getVideo_detail() {
        return video_detail;
    }

    public void setVideo_detail(VideoDetailBean video_detail) {
        this.video_detail = video_detail;
    }

    /**
     * Besides the Object-typed length, this type mixes int and String for counts: zan_num and
     * zan_count are ints that default to 0, while message_count, zhuanfa_count, message_num, click
     * and liulanliang are Strings that default to null and need parsing for arithmetic.
     */
    public static class VideoDetailBean {

        private String message_count;
        private String zhuanfa_count;
        private String video_id;
        private String video_status;
        private String type_title;
        private String video_title;
        private String video_content;
        private String img;
        private String video_url;
        private String sort_id;
        /**
         * Typed Object, so it holds whatever Gson built from the reply's value. Check its runtime
         * type before casting, because a wrong cast throws ClassCastException.
         */
        private Object length;
        private String click;
        /**
         * add_time, video_time and video_size are kept as unparsed Strings; no date or number
         * conversion happens here.
         */
        private String add_time;
        private String is_lunbo;
        private String type_queding;
        private String type_message;
        private String type_id;
        private String cate_id;
        /**
         * As a primitive, zan_num cannot be null, so a value of 0 does not distinguish an explicit
         * zero from a field that was never set.
         */
        private int zan_num;
        private String kouling;
        private String message_num;
        /**
         * Also an int defaulting to 0; setZan_count takes an int, so a caller holding a count as
         * text must parse it before calling.
         */
        private int zan_count;
        private String dingbu_title;
        private String liulanliang;
        private String video_size;
        private String video_time;
        private String video_type_text;
        private String user_id;

        public String getVideo_type_text() {
            return video_type_text;
        }

        public void setVideo_type_text(String video_type_text) {
            this.video_type_text = video_type_text;
        }

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public String getVideo_size() {
            return video_size;
        }

        public void setVideo_size(String video_size) {
            this.video_size = video_size;
        }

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

        public String getType_title() {
            return type_title;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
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

        public int getZan_count() {
            return zan_count;
        }

        public void setZan_count(int zan_count) {
            this.zan_count = zan_count;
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

        public String getKouling() {
            return kouling;
        }

        public void setKouling(String kouling) {
            this.kouling = kouling;
        }

        public String getMessage_num() {
            return message_num;
        }

        public void setMessage_num(String message_num) {
            this.message_num = message_num;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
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

        public String getVideo_status() {
            return video_status;
        }

        public void setVideo_status(String video_status) {
            this.video_status = video_status;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getVideo_content() {
            return video_content;
        }

        public void setVideo_content(String video_content) {
            this.video_content = video_content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        /**
         * Returns whatever was last stored, with no conversion; because setLength accepts any
         * Object, different instances can hold different runtime types here, and null is also
         * possible.
         */
        public Object getLength() {
            return length;
        }

        public void setLength(Object length) {
            this.length = length;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIs_lunbo() {
            return is_lunbo;
        }

        public void setIs_lunbo(String is_lunbo) {
            this.is_lunbo = is_lunbo;
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * The serialized form depends on the five String fields, all of which are themselves
     * Serializable, so writing an instance succeeds. With no serialVersionUID declared, Java
     * derives one from the class structure, so adding, removing or renaming a field changes it,
     * and previously written instances then fail to load with InvalidClassException.
     */
    public static class MoteDetailBean implements Serializable {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public void setIs_guanzhu(String is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }

        /**
         * These fields are declared below the accessors that use them; fans_num and goods_num are
         * Strings, so numeric use needs parsing and a null check.
         */
        private String nick_name;
        private String user_img;
        private String fans_num;
        private String goods_num;
        private String is_guanzhu;

    }

    /**
     * Four String fields with plain accessors; no field depends on another, and web_url is stored
     * as given without any URL check.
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
