/*
 * Holds a list of category rows, each with cate_id and cate_name strings plus a pos flag.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class VideoCateEntity {

    private List<VideoCateListBean> video_cate_list;

    public List<VideoCateListBean> getVideo_cate_list() {
        return video_cate_list;
    }

    public void setVideo_cate_list(List<VideoCateListBean> video_cate_list) {
        this.video_cate_list = video_cate_list;
    }

    public static class VideoCateListBean {
        private String cate_id;
        private String cate_name;
        /**
         * The only boolean among these fields; it starts false for every row, and nothing in this
         * class resets it, so a caller marking one row must clear the others itself to keep a
         * single true row.
         */
        private boolean pos;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public boolean isPos() {
            return pos;
        }

        public void setPos(boolean pos) {
            this.pos = pos;
        }
    }
}
