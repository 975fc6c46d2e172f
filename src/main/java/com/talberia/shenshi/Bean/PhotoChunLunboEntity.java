/*
 * Holds a status, a tiao_url string and one nested detail with a goods_id and a thumb_img. Unlike
 * the list-based entities beside it, it carries a single detail object.
 */
package com.talberia.shenshi.Bean;

public class PhotoChunLunboEntity {

    private String status;
    private String tiao_url;
    /**
     * A single object, not a list; it is null until set, so callers must check it before reading
     * goods_id or thumb_img.
     */
    private LunbotuDetailBean lunbotu_detail;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTiao_url() {
        return tiao_url;
    }

    public void setTiao_url(String tiao_url) {
        this.tiao_url = tiao_url;
    }

    public LunbotuDetailBean getLunbotu_detail() {
        return lunbotu_detail;
    }

    public void setLunbotu_detail(LunbotuDetailBean lunbotu_detail) {
        this.lunbotu_detail = lunbotu_detail;
    }

    public static class LunbotuDetailBean {
        private String goods_id;
        private String thumb_img;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }
    }
}
