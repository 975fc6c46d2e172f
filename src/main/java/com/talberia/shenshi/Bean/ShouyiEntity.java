/*
 * Holds a list of log rows, each tying a sale value to a good (goods_id, goods_name) and a user
 * (nick_name, user_img). Unlike several entities beside it, it has no status field.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class ShouyiEntity {

    /**
     * Null until set; it is returned without copying.
     */
    private List<ShouyiLogListBean> shouyi_log_list;

    public List<ShouyiLogListBean> getShouyi_log_list() {
        return shouyi_log_list;
    }

    public void setShouyi_log_list(List<ShouyiLogListBean> shouyi_log_list) {
        this.shouyi_log_list = shouyi_log_list;
    }

    public static class ShouyiLogListBean {
        /**
         * sale is a string, so summing rows means parsing each one, and Double.parseDouble or
         * Integer.parseInt throws on null or non-numeric text.
         */
        private String sale;
        private String goods_id;
        private String goods_name;
        private String nick_name;
        private String user_img;

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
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
    }
}
