package com.talberia.shenshi.Bean;

/**
 * A gift (sticker) on offer, as BiaoqingAdapter shows it in its picker grid.
 */
public class GiftListEntity {
    public static class GiftListBean {
        private String g_img;
        private String sale;
        /**
         * Kept on the client only: "1" marks the selected gift.
         */
        private String bg;

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }
    }
}
