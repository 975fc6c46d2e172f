// Stand-in for the Aliyun VOD upload SDK (not served by any registry): what a short video is about (title,
// description, category). The server stand-in stores files without such metadata, so nothing reads it back.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    private String title;
    private String desc;
    private int cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }
}
