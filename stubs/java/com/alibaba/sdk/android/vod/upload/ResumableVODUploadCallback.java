// Stand-in for the Aliyun VOD upload SDK (not served by any registry): the callback of a resumable picture
// upload. This stand-in sends each file whole, so it reports just what VODUploadCallback reports.
package com.alibaba.sdk.android.vod.upload;

public class ResumableVODUploadCallback extends VODUploadCallback {
}
