/*
 * Holds one detail record as a mutable tree of plain objects: top-level strings, a
 * WangpanArrayBean, a GoodsDetailBean, a ZhuanfaArrayBean and a list of GoodsPicListBean entries.
 * Each field is private and reached only through a getter and setter that store and return the
 * value unchanged, with no parsing, validation, defaults or copying. The nested types share names
 * with those in PhotoAlbumEntity but are separate classes with different fields, so values can't
 * be passed between the two entities without copying field by field. Object and list fields stay
 * null until set, so callers should check them before reading into them.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class SpecialColumnDetailEntity {
    /**
     * is_pay and the other is_ flags are Strings; any test against them must compare text with
     * equals, and an unset flag is null rather than false.
     */
    private String is_pay;
    private String is_pinglun;
    private String is_pinglun_text;
    /**
     * A separate object from the wangpan_ fields inside GoodsDetailBean; updating one does not
     * update the other.
     */
    private WangpanArrayBean wangpan_array;
    private String is_zan;
    private String status;
    private String type;
    /**
     * Null until setGoods_detail is called, so a caller reading goods_detail fields must check for
     * null first to avoid a NullPointerException.
     */
    private GoodsDetailBean goods_detail;
    /**
     * Like goods_detail, this starts null and its setter replaces the whole object rather than
     * merging fields into the old one.
     */
    private ZhuanfaArrayBean zhuanfa_array;
    /**
     * The list is held by reference: setGoods_pic_list stores the caller's list and
     * getGoods_pic_list hands back that same list, so changes made through either side are seen by
     * both.
     */
    private List<GoodsPicListBean> goods_pic_list;

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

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

    public WangpanArrayBean getWangpan_array() {
        return wangpan_array;
    }

    public void setWangpan_array(WangpanArrayBean wangpan_array) {
        this.wangpan_array = wangpan_array;
    }

    public String getIs_zan() {
        return is_zan;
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

    public GoodsDetailBean getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(GoodsDetailBean goods_detail) {
        this.goods_detail = goods_detail;
    }

    public ZhuanfaArrayBean getZhuanfa_array() {
        return zhuanfa_array;
    }

    public void setZhuanfa_array(ZhuanfaArrayBean zhuanfa_array) {
        this.zhuanfa_array = zhuanfa_array;
    }

    public List<GoodsPicListBean> getGoods_pic_list() {
        return goods_pic_list;
    }

    public void setGoods_pic_list(List<GoodsPicListBean> goods_pic_list) {
        this.goods_pic_list = goods_pic_list;
    }

    /**
     * Three strings with no behaviour; code is a plain String, so leading zeros or other
     * formatting in the stored text are kept exactly as set.
     */
    public static class WangpanArrayBean {
        private String title;
        private String content;
        private String code;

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Same four fields as PhotoAlbumEntity.ZhuanfaArray but a different type, so an instance of
     * one can't be used where the other is expected.
     */
    public static class ZhuanfaArrayBean {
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
     * Flat per-item detail bean; compared with PhotoAlbumEntity.GoodsDetailBean it adds sale,
     * is_wangpan, the three wangpan_type_ fields and fenbianlv, and has no shoucang, is_zan or
     * is_collect, so code moving data between the two must handle those fields itself.
     */
    public static class GoodsDetailBean {
        private String dingbu_title;
        private String type_title;
        private String down_type_title;
        /**
         * sale is a String like most counts here, so treating it as a number requires parsing; a
         * value such as "1.5" or "abc" would make Integer.parseInt throw NumberFormatException.
         */
        private String sale;
        private String goods_content;
        private String liulanliang;
        private String goods_id;
        private String goods_name;
        private String add_time;
        private String is_read;
        /**
         * type_, down_type_ and wangpan_type_ each form a parallel group of title, queding and
         * message strings; the bean never checks that a group is complete or that it agrees with
         * is_down or is_wangpan.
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
         * zan_count is the only int field in this bean; it reads 0 when never set, whereas the
         * String counts beside it read null, so an absent count looks different depending on the
         * field.
         */
        private int zan_count;
        private String message_count;
        private String zhuanfa_count;
        private String down_count;
        private String pic_num;
        /**
         * download_size is a String, so any unit or formatting in the text is kept and nothing
         * here converts it to a number.
         */
        private String download_size;
        private String diqu;
        private String kouling;
        /**
         * A String, not a boolean, so a check must compare its text; the bean does not tie it to
         * wangpan_array at the top level.
         */
        private String is_wangpan;
        private String wangpan_type_title;
        private String wangpan_type_queding;
        private String wangpan_type_message;
        private String fenbianlv;

        public String getFenbianlv() {
            return fenbianlv;
        }

        public void setFenbianlv(String fenbianlv) {
            this.fenbianlv = fenbianlv;
        }

        public String getWangpan_type_title() {
            return wangpan_type_title;
        }

        public void setWangpan_type_title(String wangpan_type_title) {
            this.wangpan_type_title = wangpan_type_title;
        }

        public String getWangpan_type_queding() {
            return wangpan_type_queding;
        }

        public void setWangpan_type_queding(String wangpan_type_queding) {
            this.wangpan_type_queding = wangpan_type_queding;
        }

        public String getWangpan_type_message() {
            return wangpan_type_message;
        }

        public void setWangpan_type_message(String wangpan_type_message) {
            this.wangpan_type_message = wangpan_type_message;
        }

        public String getIs_wangpan() {
            return is_wangpan;
        }

        public void setIs_wangpan(String is_wangpan) {
            this.is_wangpan = is_wangpan;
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

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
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

        /**
         * Returns the primitive directly, so unlike the String getters it can never return null.
         */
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

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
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
     * Carries only the six image-related strings; it has no isdown or pro_num, so the extra fields
     * kept by PhotoAlbumEntity.GoodsPicListBean have no place here.
     */
    public static class GoodsPicListBean {
        private String pic_id;
        private String img;
        private String down_img;
        /**
         * sort_id is text, so ordering by its natural String order would place "10" before "9";
         * parse it first if numeric order is wanted.
         */
        private String sort_id;
        private String thumb_img;
        /**
         * Each image field is independent and none is derived from another, so a missing small_img
         * stays null even when img is set.
         */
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
}
