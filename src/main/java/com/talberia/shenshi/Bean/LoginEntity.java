/*
 * Wraps status, message and an optional nested UserInfoBean. That bean holds the account's
 * user_id, user_uniq, phone, user_img, nick_name, sex, xiezhen_vip and video_vip, all kept as
 * Strings with plain accessors.
 */
package com.talberia.shenshi.Bean;

/**
 * The reply to sending a code and to logging in; only a login that succeeds carries user_info.
 */
public class LoginEntity {

    private String status;
    private String message;
    /**
     * Callers must null-check this before reading any UserInfoBean getter, since replies other
     * than a successful login leave it unset.
     */
    private UserInfoBean user_info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean {
        /**
         * user_id and user_uniq are separate opaque strings; neither is derived from the other
         * here.
         */
        private String user_id;
        private String user_uniq;
        private String phone;
        private String user_img;
        private String nick_name;
        /**
         * A String, not an enum, so no mapping to a shown label happens in this bean.
         */
        private String sex;
        /**
         * xiezhen_vip and video_vip are independent strings; this bean neither combines them nor
         * derives any access level from them.
         */
        private String xiezhen_vip;
        private String video_vip;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_uniq() {
            return user_uniq;
        }

        public void setUser_uniq(String user_uniq) {
            this.user_uniq = user_uniq;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getXiezhen_vip() {
            return xiezhen_vip;
        }

        public void setXiezhen_vip(String xiezhen_vip) {
            this.xiezhen_vip = xiezhen_vip;
        }

        public String getVideo_vip() {
            return video_vip;
        }

        public void setVideo_vip(String video_vip) {
            this.video_vip = video_vip;
        }
    }
}
