/*
 * Holds a status and a list of goods rows. Each row combines the good's own text and image, its
 * owner's touxiang and user_id, three counters, two per-row flags and a kouling string. All twelve
 * row fields are strings, so the caller decides how to read the counts and flags.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class TextEntity {

    private String status;
    /**
     * Null until set; getGoods_list hands out this same list, so adding or removing rows through
     * it changes the entity.
     */
    private List<GoodsListBean> goods_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Distinct from SpecialColumnListEntity.GoodsListBean despite the same simple name, so imports
     * must name the right outer class.
     */
    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        private String goods_content;
        private String thumb_img;
        private String touxiang;
        private String user_id;
        /**
         * zan_num, collect_num and message_num are strings, so arithmetic on them needs parsing
         * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String zan_num;
        private String collect_num;
        private String message_num;
        /**
         * is_zan and is_collect are strings too, so a check must compare text. Nothing here maps
         * them to booleans, and a toggle means calling the setter with the new text.
         */
        private String is_zan;
        private String is_collect;
        /**
         * kouling is stored and returned verbatim, with no trimming or checks.
         */
        private String kouling;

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

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public String getMessage_num() {
            return message_num;
        }

        public void setMessage_num(String message_num) {
            this.message_num = message_num;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getKouling() {
            return kouling;
        }

        public void setKouling(String kouling) {
            this.kouling = kouling;
        }
    }
}
