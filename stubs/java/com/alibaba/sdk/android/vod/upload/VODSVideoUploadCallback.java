// Stand-in for the Aliyun VOD upload SDK (not served by any registry): what a short-video upload client
// reports, on the main thread; each method does nothing unless overridden.
package com.alibaba.sdk.android.vod.upload;

public class VODSVideoUploadCallback {
    /** Both files are stored: the video's id, and the full URL the cover image is served at. */
    public void onUploadSucceed(String videoId, String imageUrl) {
    }

    public void onUploadFailed(String code, String message) {
    }

    /** Bytes of the cover and the video sent so far, of both files' total. */
    public void onUploadProgress(long uploadedSize, long totalSize) {
    }

    public void onSTSTokenExpried() {
    }

    /** A network failure, and the file's upload starts over. */
    public void onUploadRetry(String code, String message) {
    }

    /** A retried upload got through. */
    public void onUploadRetryResume() {
    }
}
