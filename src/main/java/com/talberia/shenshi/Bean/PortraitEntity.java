/*
 * Holds a status and a list of video rows, each with an id, an image, a title, content and two
 * further strings, ri and yue. Every field is a String, so any numeric or date use needs parsing
 * by the caller.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class PortraitEntity {

    private String status;
    /**
     * Null until set; the getter returns the stored list itself, so edits made through it are
     * shared with this object.
     */
    private List<VideoListBean> video_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    public static class VideoListBean {
        private String video_id;
        private String img;
        private String video_title;
        private String video_content;
        /**
         * ri and yue are kept verbatim as strings; nothing here checks, parses or combines them.
         */
        private String ri;
        private String yue;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getVideo_content() {
            return video_content;
        }

        public void setVideo_content(String video_content) {
            this.video_content = video_content;
        }

        public String getRi() {
            return ri;
        }

        public void setRi(String ri) {
            this.ri = ri;
        }

        public String getYue() {
            return yue;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }
    }
}
