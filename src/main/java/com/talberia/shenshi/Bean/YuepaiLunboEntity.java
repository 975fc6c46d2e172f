/*
 * Holds a status and a list of rows, each pairing a thumb_img with a yuepai_id.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class YuepaiLunboEntity {

    private String status;
    /**
     * Null until set; getLunbotu_list returns the stored list itself.
     */
    private List<LunbotuListBean> lunbotu_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LunbotuListBean> getLunbotu_list() {
        return lunbotu_list;
    }

    public void setLunbotu_list(List<LunbotuListBean> lunbotu_list) {
        this.lunbotu_list = lunbotu_list;
    }

    public static class LunbotuListBean {
        private String thumb_img;
        /**
         * Each row keeps its id beside its image, so a caller picking a row by position gets both
         * from the same object.
         */
        private String yuepai_id;

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }

        public String getYuepai_id() {
            return yuepai_id;
        }

        public void setYuepai_id(String yuepai_id) {
            this.yuepai_id = yuepai_id;
        }
    }
}
