/*
 * Holds one comment-list reply: a String status and type plus a list of VideoCommentListBean
 * entries, each a flat set of String fields whose getter and setter only read or assign. The list
 * is stored and returned by reference with no copying, ordering or de-duplication, so its order
 * and contents are exactly what was put in, and it is null until set.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class VideoDetailMessagesListEntity {


    private String status;
    private String type;
    /**
     * Null rather than empty when never assigned, so iterating it without a null check throws
     * NullPointerException.
     */
    private List<VideoCommentListBean> video_comment_list;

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
     * Returns the live list; sorting or removing entries through it changes what every later
     * caller of this getter sees.
     */
    public List<VideoCommentListBean> getVideo_comment_list() {
        return video_comment_list;
    }

    public void setVideo_comment_list(List<VideoCommentListBean> video_comment_list) {
        this.video_comment_list = video_comment_list;
    }

    /**
     * Every field is a String that defaults to null. Nothing requires huifu_id, huifu_nc_id and
     * huifu_name to be set together, or yuan_content and yuan_add_time to be set together, so each
     * must be null-checked on its own.
     */
    public static class VideoCommentListBean {

        private String is_vip;
        private String nc_id;
        private String video_id;
        private String huifu_nc_id;
        private String content;
        /**
         * add_time is kept as raw text; any date parsing or formatting is left to the caller.
         */
        private String add_time;
        private String nick_id;
        private String nick_name;
        private String nick_img;
        private String huifu_id;
        private String huifu_name;
        private String yuan_content;
        private String yuan_add_time;

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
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

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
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

        public void setHuifu_name(String huifu_name) {
            this.huifu_name = huifu_name;
        }

        public String getYuan_content() {
            return yuan_content;
        }

        public void setYuan_content(String yuan_content) {
            this.yuan_content = yuan_content;
        }

        public String getYuan_add_time() {
            return yuan_add_time;
        }

        public void setYuan_add_time(String yuan_add_time) {
            this.yuan_add_time = yuan_add_time;
        }
    }
}
