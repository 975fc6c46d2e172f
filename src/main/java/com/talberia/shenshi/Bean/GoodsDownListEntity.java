/*
 * The outer class has no fields. Its nested GoodsDownListBean carries goods_id, goods_name,
 * img_cover and add_time, all as Strings, with no parsing of ids or times.
 */
package com.talberia.shenshi.Bean;

/**
 * A downloaded album, as DownGoodsAdapter shows it.
 */
public class GoodsDownListEntity {
    public static class GoodsDownListBean {
        private String goods_id;
        private String goods_name;
        private String img_cover;
        /**
         * Kept as the raw string received, so any date formatting happens where the row is shown.
         */
        private String add_time;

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

        public String getImg_cover() {
            return img_cover;
        }

        public void setImg_cover(String img_cover) {
            this.img_cover = img_cover;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
