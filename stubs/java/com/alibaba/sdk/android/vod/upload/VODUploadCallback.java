// Stand-in for the Aliyun VOD upload SDK (not served by any registry): what a picture upload client
// reports, on the main thread; each method does nothing unless overridden.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public class VODUploadCallback {
    /** A file's upload is about to start: the place to give it its auth and address. */
    public void onUploadStarted(UploadFileInfo info) {
    }

    /** Bytes of the file sent so far, of its total. */
    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    /** The file is stored; info.getObject() is its key. */
    public void onUploadSucceed(UploadFileInfo info) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadTokenExpired() {
    }

    public void onUploadRetry(String code, String message) {
    }

    public void onUploadRetryResume() {
    }
}
