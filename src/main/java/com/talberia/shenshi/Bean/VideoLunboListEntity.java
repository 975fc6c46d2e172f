/*
 * Holds a list of rows that each carry only an img string.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class VideoLunboListEntity {

    /**
     * Null until set; the getter returns the stored list, so a caller iterating it must check for
     * null first.
     */
    private List<VideoLunbotuListBean> video_lunbotu_list;

    public List<VideoLunbotuListBean> getVideo_lunbotu_list() {
        return video_lunbotu_list;
    }

    public void setVideo_lunbotu_list(List<VideoLunbotuListBean> video_lunbotu_list) {
        this.video_lunbotu_list = video_lunbotu_list;
    }

    public static class VideoLunbotuListBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
