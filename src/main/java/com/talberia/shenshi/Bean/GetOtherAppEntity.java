package com.talberia.shenshi.Bean;

/**
 * Another app offered to the user, as GetOtherAdapter lists it.
 */
public class GetOtherAppEntity {
    public static class DetailBean {
        private String title;
        /**
         * The app's Android package name.
         */
        private String bao_name;
        /**
         * Opened in a browser when the app is not installed.
         */
        private String tiao_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBao_name() {
            return bao_name;
        }

        public void setBao_name(String bao_name) {
            this.bao_name = bao_name;
        }

        public String getTiao_url() {
            return tiao_url;
        }

        public void setTiao_url(String tiao_url) {
            this.tiao_url = tiao_url;
        }
    }
}
