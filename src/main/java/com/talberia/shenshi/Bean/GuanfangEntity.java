/*
 * The outer class is a field-less holder. GoodsListBean is the card itself, with goods_id,
 * goods_name, goods_content, a cover path in img_cover2 and a kouling string, all Strings.
 */
package com.talberia.shenshi.Bean;

/**
 * An official album card, as GuanfangAdapter shows it.
 */
public class GuanfangEntity {
    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        private String goods_content;
        /**
         * Named img_cover2, not img_cover, so a reply that only sends img_cover leaves this field
         * null.
         */
        private String img_cover2;
        /**
         * The Taobao code copied to the clipboard.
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

        public String getImg_cover2() {
            return img_cover2;
        }

        public void setImg_cover2(String img_cover2) {
            this.img_cover2 = img_cover2;
        }

        public String getKouling() {
            return kouling;
        }

        public void setKouling(String kouling) {
            this.kouling = kouling;
        }
    }
}
