/*
 * Holds one album-style record as a mutable tree of plain objects: top-level strings, one
 * GoodsDetailBean, a list of GoodsPicListBean entries and one ZhuanfaArray. Every member is a
 * private field behind a getter and setter that store and return the value unchanged, with no
 * parsing, validation or copying, so the object holds whatever its caller last set. The nested
 * objects and the picture list start as null and must be set before their getters are
 * dereferenced. Unset String fields read as null, while int and boolean fields read as 0 and
 * false, so callers can't tell those from values set on purpose.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class PhotoAlbumEntity {
    /**
     * Flag-like values here and below are Strings, not booleans, so a test must compare text with
     * equals; an unset flag is null rather than false.
     */
    private String is_pinglun;
    /**
     * This is separate from GoodsDetailBean's own is_zan, and setting one leaves the other
     * unchanged, so code that updates one must decide whether the other should follow.
     */
    private String is_zan;
    private String is_pinglun_text;
    private String status;
    private String type;
    /**
     * Typed as the nested ZhuanfaArray, a different class from
     * SpecialColumnDetailEntity.ZhuanfaArrayBean even though both have the same four fields, so an
     * instance of one can't be assigned to the other.
     */
    private ZhuanfaArray zhuanfa_array;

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

    public String getIs_zan() {
        return is_zan;
    }

    public ZhuanfaArray getZhuanfa_array() {
        return zhuanfa_array;
    }

    public void setZhuanfa_array(ZhuanfaArray zhuanfa_array) {
        this.zhuanfa_array = zhuanfa_array;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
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

    /**
     * Declared after the accessors above; field position has no effect in Java, and the field
     * stays null until setGoods_detail is called.
     */
    private GoodsDetailBean goods_detail;
    private List<GoodsPicListBean> goods_pic_list;

    public GoodsDetailBean getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(GoodsDetailBean goods_detail) {
        this.goods_detail = goods_detail;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or editing entries through
     * the result changes this entity; null is returned if no list was set.
     */
    public List<GoodsPicListBean> getGoods_pic_list() {
        return goods_pic_list;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * through getGoods_pic_list.
     */
    public void setGoods_pic_list(List<GoodsPicListBean> goods_pic_list) {
        this.goods_pic_list = goods_pic_list;
    }

    /**
     * Flat per-item detail bean; it shares most field names with
     * SpecialColumnDetailEntity.GoodsDetailBean but is a distinct type that also has shoucang,
     * is_zan and is_collect and lacks sale, the wangpan fields and fenbianlv.
     */
    public static class GoodsDetailBean {
        private String dingbu_title;
        private String type_title;
        private String down_type_title;
        private String goods_content;
        /**
         * shoucang and zan_count are ints while message_count, zhuanfa_count, down_count and
         * pic_num are Strings, so only the ints can be used in arithmetic directly; the others
         * need parsing, and a text such as "abc" would make Integer.parseInt throw
         * NumberFormatException.
         */
        private int shoucang;
        private String liulanliang;
        private String is_zan;
        private String goods_id;
        private String goods_name;
        private String add_time;
        private String is_collect;
        private String is_read;
        /**
         * type_title, type_queding and type_message form one group and the down_type_ fields a
         * parallel group; each string is stored on its own, with no check that a group is filled
         * in together.
         */
        private String type_queding;
        private String type_message;
        private String is_down;
        private String down_type_queding;
        private String down_type_message;
        private String down_tiao_url;
        private String tiao_url;
        private String is_all_down;
        /**
         * Defaults to 0 when never set, which looks the same as an explicit count of zero.
         */
        private int zan_count;
        private String message_count;
        private String zhuanfa_count;
        private String down_count;
        private String pic_num;
        private String download_size;
        private String diqu;
        private String kouling;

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

        public String getDown_type_title() {
            return down_type_title;
        }

        public void setDown_type_title(String down_type_title) {
            this.down_type_title = down_type_title;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public int getShoucang() {
            return shoucang;
        }

        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public String getLiulanliang() {
            return liulanliang;
        }

        public void setLiulanliang(String liulanliang) {
            this.liulanliang = liulanliang;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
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

        public String getIs_down() {
            return is_down;
        }

        public void setIs_down(String is_down) {
            this.is_down = is_down;
        }

        public String getDown_type_queding() {
            return down_type_queding;
        }

        public void setDown_type_queding(String down_type_queding) {
            this.down_type_queding = down_type_queding;
        }

        public String getDown_type_message() {
            return down_type_message;
        }

        public void setDown_type_message(String down_type_message) {
            this.down_type_message = down_type_message;
        }

        public String getDown_tiao_url() {
            return down_tiao_url;
        }

        public void setDown_tiao_url(String down_tiao_url) {
            this.down_tiao_url = down_tiao_url;
        }

        public String getTiao_url() {
            return tiao_url;
        }

        public void setTiao_url(String tiao_url) {
            this.tiao_url = tiao_url;
        }

        public String getIs_all_down() {
            return is_all_down;
        }

        public void setIs_all_down(String is_all_down) {
            this.is_all_down = is_all_down;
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

        public String getDown_count() {
            return down_count;
        }

        public void setDown_count(String down_count) {
            this.down_count = down_count;
        }

        public String getPic_num() {
            return pic_num;
        }

        public void setPic_num(String pic_num) {
            this.pic_num = pic_num;
        }

        public String getDownload_size() {
            return download_size;
        }

        public void setDownload_size(String download_size) {
            this.download_size = download_size;
        }

        public String getDiqu() {
            return diqu;
        }

        public void setDiqu(String diqu) {
            this.diqu = diqu;
        }

        public String getKouling() {
            return kouling;
        }

        public void setKouling(String kouling) {
            this.kouling = kouling;
        }
    }

    /**
     * One entry of goods_pic_list; unlike SpecialColumnDetailEntity.GoodsPicListBean it also
     * carries isdown and pro_num, which start as false and 0 on each new instance.
     */
    public static class GoodsPicListBean {
        private boolean isdown;

        /**
         * The boolean getter puts the is prefix on top of the field name isdown, giving isIsdown
         * rather than getIsdown.
         */
        public boolean isIsdown() {
            return isdown;
        }

        public void setIsdown(boolean isdown) {
            this.isdown = isdown;
        }

        public int getPro_num() {
            return pro_num;
        }

        public void setPro_num(int pro_num) {
            this.pro_num = pro_num;
        }

        /**
         * pro_num is declared after its accessors; as an int it can't hold null and reads 0 until
         * setPro_num is called.
         */
        private int pro_num;
        private String pic_id;
        /**
         * img, down_img, thumb_img and small_img are four independent strings; nothing here fills
         * one from another when it is missing.
         */
        private String img;
        private String down_img;
        /**
         * sort_id is a String, so ordering by its natural String order would compare text and put
         * "10" before "9" unless the value is parsed first.
         */
        private String sort_id;
        private String thumb_img;
        private String small_img;

        public String getPic_id() {
            return pic_id;
        }

        public void setPic_id(String pic_id) {
            this.pic_id = pic_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDown_img() {
            return down_img;
        }

        public void setDown_img(String down_img) {
            this.down_img = down_img;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }
    }
    /**
     * Four plain strings (title, content, img, web_url) with no link to goods_detail or
     * goods_pic_list, so copying values between them is left to callers.
     */
    public static class ZhuanfaArray{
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
