// Stand-in for the Aliyun VOD upload SDK (not served by any registry): what a picture queued for upload is
// about (title, description, category, whether to process it). The server stand-in stores files without
// such metadata, so nothing reads it back.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private String desc;
    private int cateId;
    private boolean isProcess;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setIsProcess(boolean isProcess) {
        this.isProcess = isProcess;
    }
}
