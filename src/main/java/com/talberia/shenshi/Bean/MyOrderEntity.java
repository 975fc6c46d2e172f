/*
 * Carries a status string and a list of order rows, each naming a good by goods_id, goods_name and
 * thumb_img. MyZhuantiEntity reuses the row type by extending it.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MyOrderEntity {

    private String status;
    /**
     * Null until setUser_order_list is called; the getter returns the stored reference, not a
     * copy.
     */
    private List<UserOrderListBean> user_order_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserOrderListBean> getUser_order_list() {
        return user_order_list;
    }

    public void setUser_order_list(List<UserOrderListBean> user_order_list) {
        this.user_order_list = user_order_list;
    }

    /**
     * Static, so rows can be created without an outer instance and can be subclassed elsewhere.
     */
    public static class UserOrderListBean {
        private String goods_id;
        private String goods_name;
        private String thumb_img;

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

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }
    }
}
