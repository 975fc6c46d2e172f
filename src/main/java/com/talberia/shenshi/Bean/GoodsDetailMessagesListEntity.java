/*
 * Holds a status, a type and a list of GoodsCommentListBean records. The list is stored and handed
 * back by reference, with no copy, null check or ordering. Each record is a flat set of String
 * fields reached through getters and setters, and the outer class does nothing beyond storing
 * them.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class GoodsDetailMessagesListEntity {


    private String status;
    private String type;
    /**
     * Null until setGoods_comment_list runs, and the getter returns it as is, so callers must
     * check for null before iterating. An empty list and a missing one are different states.
     */
    private List<GoodsCommentListBean> goods_comment_list;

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

    public List<GoodsCommentListBean> getGoods_comment_list() {
        return goods_comment_list;
    }

    /**
     * Keeps the caller's list object itself, so later adds or removes on that list change what
     * getGoods_comment_list returns.
     */
    public void setGoods_comment_list(List<GoodsCommentListBean> goods_comment_list) {
        this.goods_comment_list = goods_comment_list;
    }

    /**
     * Carries the fields of AddGoodsMessageEntity.ReturnArrBean plus huifu_id and is_vip.
     */
    public static class GoodsCommentListBean {
        private String yuan_content;
        private String nc_id;
        private String goods_id;
        private String huifu_nc_id;
        private String content;
        private String add_time;
        private String nick_id;
        private String nick_name;
        private String nick_img;
        private String huifu_id;
        private String huifu_name;
        /**
         * Kept as a String, so any test on it compares text, for instance with equals, and null
         * means it was never set.
         */
        private String is_vip;

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getYuan_content() {
            return yuan_content;
        }

        public void setYuan_content(String yuan_content) {
            this.yuan_content = yuan_content;
        }

        /**
         * The setter for huifu_name sits apart from its getter, which is the last method of this
         * class.
         */
        public void setHuifu_name(String huifu_name) {
            this.huifu_name = huifu_name;
        }

        public String getHuifu_id() {
            return huifu_id;
        }

        public void setHuifu_id(String huifu_id) {
            this.huifu_id = huifu_id;
        }

        public String getNc_id() {
            return nc_id;
        }

        public void setNc_id(String nc_id) {
            this.nc_id = nc_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getHuifu_nc_id() {
            return huifu_nc_id;
        }

        public void setHuifu_nc_id(String huifu_nc_id) {
            this.huifu_nc_id = huifu_nc_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getNick_id() {
            return nick_id;
        }

        public void setNick_id(String nick_id) {
            this.nick_id = nick_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getNick_img() {
            return nick_img;
        }

        public void setNick_img(String nick_img) {
            this.nick_img = nick_img;
        }

        public String getHuifu_name() {
            return huifu_name;
        }
    }
}
