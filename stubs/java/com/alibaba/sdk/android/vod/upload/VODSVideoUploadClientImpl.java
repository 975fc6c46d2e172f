// Stand-in for the Aliyun VOD upload SDK (not served by any registry): uploads a short video's cover image,
// then the video, on a background thread, to the upload service of the app's server (the JVM property
// "shenshi.url", default http://localhost:8080/, + "vod/upload"), authenticated by the session's access key
// pair (headers X-Access-Key-Id and X-Access-Key-Secret). Reports progress over both files, retries a file
// after a network failure as often as the connection settings allow, and ends with onUploadSucceed(the
// video's id, the URL the cover is served at: server + "img/" + its key) or onUploadFailed, on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final OkHttpClient client = new OkHttpClient();
    private Handler main;

    /** The context is not needed here. */
    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        main = new Handler(Looper.getMainLooper());
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        if (main == null) {
            throw new IllegalStateException("init() first");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(info, callback);
            }
        }, "vod-svideo-upload").start();
    }

    private void upload(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        String server = System.getProperty("shenshi.url", "http://localhost:8080/");
        server = server.endsWith("/") ? server : server + "/";
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        OkHttpClient http = client;
        int retries = 0;
        if (config != null) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (config.getConnectionTimeout() > 0) {
                builder.connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS);
            }
            if (config.getSocketTimeout() > 0) {
                builder.readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                        .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS);
            }
            http = builder.build();
            retries = Math.max(0, config.getMaxRetryCount());
        }
        // The access key pair goes only into these two request headers for the app's own server,
        // and onSTSTokenExpried is never called here, unlike the Aliyun client, which uploads with
        // temporary STS credentials and reports through that callback when the token runs out.
        Map<String, String> auth = new HashMap<>();
        auth.put("X-Access-Key-Id", info.getAccessKeyId());
        auth.put("X-Access-Key-Secret", info.getAccessKeySecret());
        if (info.getImagePath() == null || info.getVideoPath() == null) {
            fail(callback, "FileNotExist", "the cover image and the video are both needed");
            return;
        }
        File image = new File(info.getImagePath());
        File video = new File(info.getVideoPath());
        final long total = image.length() + video.length();
        try {
            JsonObject cover = send(http, server + "vod/upload", "image", image, auth, info.getPartSize(), 0, total, retries, callback);
            JsonObject stored = send(http, server + "vod/upload", "video", video, auth, info.getPartSize(), image.length(), total, retries, callback);
            if (!stored.has("video_id")) {
                throw new RawUpload.Refused("InvalidResponse", "the upload service gave no video_id");
            }
            final String videoId = stored.get("video_id").getAsString();
            final String imageUrl = server + "img/" + cover.get("object").getAsString();
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSucceed(videoId, imageUrl);
                }
            });
        } catch (final IOException e) {
            fail(callback, "NetworkError", String.valueOf(e.getMessage()));
        } catch (RawUpload.Refused e) {
            fail(callback, e.code, e.getMessage());
        }
    }

    /** One file, started over after a network failure while retries last; "before": bytes of earlier files. */
    private JsonObject send(OkHttpClient http, String address, String kind, File file, Map<String, String> auth,
                            long partSize, final long before, final long total, int retries,
                            final VODSVideoUploadCallback callback) throws IOException, RawUpload.Refused {
        for (int attempt = 0; ; attempt++) {
            try {
                JsonObject answer = RawUpload.post(http, address, kind, file, auth, partSize, new RawUpload.Progress() {
                    @Override
                    public void sent(final long bytes) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadProgress(before + bytes, total);
                            }
                        });
                    }
                });
                if (attempt > 0) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadRetryResume();
                        }
                    });
                }
                return answer;
            } catch (final IOException e) {
                if (attempt >= retries) {
                    throw e;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadRetry("NetworkError", String.valueOf(e.getMessage()));
                    }
                });
            }
        }
    }

    private void fail(final VODSVideoUploadCallback callback, final String code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(code, message);
            }
        });
    }
}
