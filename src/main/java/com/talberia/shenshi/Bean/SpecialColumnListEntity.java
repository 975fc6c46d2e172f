/*
 * Holds a list of goods rows, each just a goods_id and a thumb_img, with no status field.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class SpecialColumnListEntity {

    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Has the same two fields as PhotoChunLunboEntity.LunbotuDetailBean but is a separate type, so
     * the two are not interchangeable.
     */
    public static class GoodsListBean {
        private String goods_id;
        private String thumb_img;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }
    }
}
