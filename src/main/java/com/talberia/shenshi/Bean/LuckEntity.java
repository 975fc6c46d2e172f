/*
 * Holds a status, a type and one LuffyDetailBean, whose thirteen String fields each pass through a
 * plain getter and setter with no parsing or defaults. Every value stays null until its setter
 * runs, so readers must handle null for any field the data left out.
 */
package com.talberia.shenshi.Bean;

public class LuckEntity {


    /**
     * Null until setLuffy_detail runs, so the getter may return null, and every read of a nested
     * field needs a check first.
     */
    private LuffyDetailBean luffy_detail;
    private String status;
    private String type;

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

    public LuffyDetailBean getLuffy_detail() {
        return luffy_detail;
    }

    public void setLuffy_detail(LuffyDetailBean luffy_detail) {
        this.luffy_detail = luffy_detail;
    }

    /**
     * Every field is a String, including the ids, keys, URLs and version_id. Numeric values must
     * be parsed before they are compared, because comparing them as text puts "10" before "9".
     */
    public static class LuffyDetailBean {
        private String access_url;
        private String media_url;
        private String ali_id;
        private String ali_key_id;
        private String ali_key_secret;
        private String wx_appid;
        private String wx_secret;
        private String down_url;
        private String weixin_gongzhong;
        private String start_vip_img;
        private String weixin_login;
        private String zhibo_start;
        private String version_id;

        public String getWeixin_login() {
            return weixin_login;
        }

        public void setWeixin_login(String weixin_login) {
            this.weixin_login = weixin_login;
        }

        public String getStart_vip_img() {
            return start_vip_img;
        }

        public void setStart_vip_img(String start_vip_img) {
            this.start_vip_img = start_vip_img;
        }

        public String getWeixin_gongzhong() {
            return weixin_gongzhong;
        }

        public void setWeixin_gongzhong(String weixin_gongzhong) {
            this.weixin_gongzhong = weixin_gongzhong;
        }

        public String getZhibo_start() {
            return zhibo_start;
        }

        public void setZhibo_start(String zhibo_start) {
            this.zhibo_start = zhibo_start;
        }

        public String getVersion_id() {
            return version_id;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

        public String getWx_secret() {
            return wx_secret;
        }

        public void setWx_secret(String wx_secret) {
            this.wx_secret = wx_secret;
        }

        public String getWx_appid() {
            return wx_appid;
        }

        public void setWx_appid(String wx_appid) {
            this.wx_appid = wx_appid;
        }

        public String getAccess_url() {
            return access_url;
        }

        public void setAccess_url(String access_url) {
            this.access_url = access_url;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public String getAli_id() {
            return ali_id;
        }

        public void setAli_id(String ali_id) {
            this.ali_id = ali_id;
        }

        public String getAli_key_id() {
            return ali_key_id;
        }

        public void setAli_key_id(String ali_key_id) {
            this.ali_key_id = ali_key_id;
        }

        public String getAli_key_secret() {
            return ali_key_secret;
        }

        public void setAli_key_secret(String ali_key_secret) {
            this.ali_key_secret = ali_key_secret;
        }
    }
}
