/*
 * Holds one comment-list reply: a String status and type plus a list of YuepaiIdcommentListBean
 * entries made only of String fields with plain accessors. The list field and its accessors have
 * different names, so code reaches the field through getYuepai_idcomment_list and
 * setYuepai_idcomment_list. Renaming the field changes the key it is filled from, while renaming
 * the methods does not.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class YuepaiDetailCommentEntity {


    private String status;
    private String type;
    // Filled from the "news_comment_list" key of the response
    private List<YuepaiIdcommentListBean> news_comment_list;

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

    /**
     * Despite its name, this reads news_comment_list and returns that same list reference, which
     * is null until set.
     */
    public List<YuepaiIdcommentListBean> getYuepai_idcomment_list() {
        return news_comment_list;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are visible
     * through the getter.
     */
    public void setYuepai_idcomment_list(List<YuepaiIdcommentListBean> news_comment_list) {
        this.news_comment_list = news_comment_list;
    }

    /**
     * These entries carry a yuepai_id instead of a video_id and lack the yuan_add_time field of
     * VideoCommentListBean, so the two comment types are not interchangeable even though most
     * fields match.
     */
    public static class YuepaiIdcommentListBean {

        private String nc_id;
        private String yuepai_id;
        private String content;
        private String add_time;
        private String nick_id;
        private String nick_name;
        private String nick_img;
        private String yuan_content;
        private String huifu_name;
        private String huifu_id;
        private String huifu_nc_id;
        private String is_vip;

        public String getHuifu_id() {
            return huifu_id;
        }

        public void setHuifu_id(String huifu_id) {
            this.huifu_id = huifu_id;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * The huifu_nc_id and huifu_name setters come before their getters, which appear further
         * down; each pair still only assigns or returns its field.
         */
        public void setHuifu_nc_id(String huifu_nc_id) {
            this.huifu_nc_id = huifu_nc_id;
        }

        public void setHuifu_name(String huifu_name) {
            this.huifu_name = huifu_name;
        }

        public String getYuan_content() {
            return yuan_content;
        }

        public void setYuan_content(String yuan_content) {
            this.yuan_content = yuan_content;
        }

        public String getNc_id() {
            return nc_id;
        }

        public void setNc_id(String nc_id) {
            this.nc_id = nc_id;
        }

        public String getYuepai_id() {
            return yuepai_id;
        }

        public void setYuepai_id(String yuepai_id) {
            this.yuepai_id = yuepai_id;
        }

        public String getHuifu_nc_id() {
            return huifu_nc_id;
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
