// Stand-in for the Aliyun VOD upload SDK (not served by any registry): a client uploading queued pictures,
// one after the other, each to the address and with the auth its onUploadStarted gives it.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    /** Bytes between two progress reports. */
    void setPartSize(long partSize);

    void setTranscodeMode(boolean transcode);

    /** Queues a local file for the next start(). */
    void addFile(String filePath, VodInfo vodInfo);

    /** Uploads the queued files in order, in the background. */
    void start();

    /** Where and with what auth the file uploads; called from onUploadStarted. */
    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);
}
