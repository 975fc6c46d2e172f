// Stand-in for the Aliyun VOD upload SDK (not served by any registry): a client uploading a short video
// and its cover image with an access key pair.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public interface VODSVideoUploadClient {
    void init();

    /** Uploads the cover, then the video, in the background. */
    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);
}
