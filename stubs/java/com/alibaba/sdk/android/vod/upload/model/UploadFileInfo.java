// Stand-in for the Aliyun VOD upload SDK (not served by any registry): one queued file of an upload client,
// and, once stored, the object key the upload service answered for it.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;
    private String object;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    /** The local file this entry uploads. */
    public String getFilePath() {
        return filePath;
    }

    /** The stored file's key ("upload/<id>.<ext>"), set when its upload succeeded; null before. */
    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
