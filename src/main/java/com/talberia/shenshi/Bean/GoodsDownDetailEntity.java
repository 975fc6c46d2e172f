/*
 * Holds a status, a type, two String flags, one GoodsDetailBean and a list of GoodsDownPicListBean
 * entries, each stored and returned as given. Per-picture state lives in the list entries, and the
 * outer flags sit beside them. No code links the two, so keeping them consistent is up to whoever
 * sets them.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class GoodsDownDetailEntity {

    private GoodsDetailBean goods_detail;
    private String status;
    /**
     * Shares its name with the boolean field in GoodsDownPicListBean but is typed String here.
     * This one is read through getIs_down and compared as text, while that one is read through
     * isIs_down.
     */
    private String is_down;
    private String is_all_down;
    private String type;
    private List<GoodsDownPicListBean> goods_down_pic_list;

    public String getIs_down() {
        return is_down;
    }

    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_all_down() {
        return is_all_down;
    }

    public void setIs_all_down(String is_all_down) {
        this.is_all_down = is_all_down;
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

    public List<GoodsDownPicListBean> getGoods_down_pic_list() {
        return goods_down_pic_list;
    }

    public void setGoods_down_pic_list(List<GoodsDownPicListBean> goods_down_pic_list) {
        this.goods_down_pic_list = goods_down_pic_list;
    }

    public static class GoodsDetailBean {
        private String goods_id;
        private String goods_name;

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
    }

    public static class GoodsDownPicListBean {
        private String down_img;
        private String thumb_img;
        private String pic_id;
        /**
         * A primitive boolean that is false until set, so an entry never marked reads the same as
         * one marked false.
         */
        private boolean is_down;
        /**
         * An int that stays 0 when never set, so a missing count and a real 0 cannot be told
         * apart.
         */
        private int pro_num;

        public int getPro_num() {
            return pro_num;
        }

        public void setPro_num(int pro_num) {
            this.pro_num = pro_num;
        }

        /**
         * Named isIs_down because a boolean getter puts the is prefix in front of the field name
         * is_down.
         */
        public boolean isIs_down() {
            return is_down;
        }

        public void setIs_down(boolean is_down) {
            this.is_down = is_down;
        }

        public String getPic_id() {
            return pic_id;
        }

        public void setPic_id(String pic_id) {
            this.pic_id = pic_id;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }

        public String getDown_img() {
            return down_img;
        }

        public void setDown_img(String down_img) {
            this.down_img = down_img;
        }




    }
}
