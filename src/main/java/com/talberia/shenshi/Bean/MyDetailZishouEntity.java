/*
 * Holds a status, a type and a list of GoodsListBean records, each a flat set of fields reached
 * through plain getters and setters. The list and each record are stored by reference with no copy
 * or validation, so whatever fills them decides their order and content.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MyDetailZishouEntity {


    private String status;
    private String type;
    /**
     * Null until the setter runs, so callers check it before looping, since an absent list and an
     * empty one differ.
     */
    private List<GoodsListBean> goods_list;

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

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        /**
         * Typed Object, so it holds whatever value was assigned, such as a String, a Number or
         * null. Readers must test the type with instanceof before casting, or use String.valueOf,
         * which turns null into "null".
         */
        private Object price;
        private String goods_content;
        private String kouling;
        private String img_cover2;
        private String add_time;
        /**
         * This count, zhuanfa_num and tupian_num are all Strings, so adding to one means parsing
         * it first. For example, Integer.parseInt("12") + 1 gives 13, while parsing a null or
         * non-numeric value throws NumberFormatException.
         */
        private String shoucang_num;
        private String zhuanfa_num;
        private String tupian_num;
        /**
         * A String, so a check on it compares text, and null means it was never set.
         */
        private String is_shoucang;
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIs_shoucang() {
            return is_shoucang;
        }

        public void setIs_shoucang(String is_shoucang) {
            this.is_shoucang = is_shoucang;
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

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public String getKouling() {
            return kouling;
        }

        public void setKouling(String kouling) {
            this.kouling = kouling;
        }

        public String getImg_cover2() {
            return img_cover2;
        }

        public void setImg_cover2(String img_cover2) {
            this.img_cover2 = img_cover2;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getShoucang_num() {
            return shoucang_num;
        }

        public void setShoucang_num(String shoucang_num) {
            this.shoucang_num = shoucang_num;
        }

        public String getZhuanfa_num() {
            return zhuanfa_num;
        }

        public void setZhuanfa_num(String zhuanfa_num) {
            this.zhuanfa_num = zhuanfa_num;
        }

        public String getTupian_num() {
            return tupian_num;
        }

        public void setTupian_num(String tupian_num) {
            this.tupian_num = tupian_num;
        }
    }
}
