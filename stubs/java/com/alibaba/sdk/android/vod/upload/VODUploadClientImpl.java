// Stand-in for the Aliyun VOD upload SDK (not served by any registry): uploads queued pictures one after
// the other on a background thread. For each: onUploadStarted on the main thread (where the app gives the
// file its upload auth and address), then the file's bytes POSTed to the address with the auth as the
// X-Upload-Auth header, then onUploadSucceed with the stored file's key, or onUploadFailed.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

public class VODUploadClientImpl implements VODUploadClient {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Entry> queue = new ArrayList<>();
    private volatile VODUploadCallback callback;
    private volatile long partSize = 1024 * 1024;

    /** One queued file and where it goes. */
    private static final class Entry {
        final UploadFileInfo info;
        /** Whether a start() has taken it. */
        boolean taken;
        volatile String auth;
        volatile String address;

        Entry(UploadFileInfo info) {
            this.info = info;
        }
    }

    /** The context is not needed here. */
    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    /** Pictures are stored as they are; there is nothing to transcode. */
    @Override
    public void setTranscodeMode(boolean transcode) {
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        synchronized (queue) {
            queue.add(new Entry(new UploadFileInfo(filePath)));
        }
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        synchronized (queue) {
            for (Entry entry : queue) {
                if (entry.info == info) {
                    entry.auth = uploadAuth;
                    entry.address = uploadAddress;
                }
            }
        }
    }

    /** Uploads the files queued and not yet taken by an earlier start(); each leaves the queue when done. */
    @Override
    public void start() {
        final VODUploadCallback callback = this.callback;
        if (callback == null) {
            throw new IllegalStateException("init(callback) first");
        }
        final List<Entry> files = new ArrayList<>();
        synchronized (queue) {
            for (Entry entry : queue) {
                if (!entry.taken) {
                    entry.taken = true;
                    files.add(entry);
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Entry entry : files) {
                    upload(entry, callback);
                    synchronized (queue) {
                        queue.remove(entry);
                    }
                }
            }
        }, "vod-upload").start();
    }

    private void upload(final Entry entry, final VODUploadCallback callback) {
        final UploadFileInfo info = entry.info;
        final CountDownLatch started = new CountDownLatch(1);
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onUploadStarted(info);
                } finally {
                    started.countDown();
                }
            }
        });
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        final File file = new File(info.getFilePath());
        final long total = file.length();
        String code, message;
        try {
            JsonObject answer = RawUpload.post(client, entry.address, "image", file,
                    Collections.singletonMap("X-Upload-Auth", entry.auth), partSize, new RawUpload.Progress() {
                        @Override
                        public void sent(final long bytes) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onUploadProgress(info, bytes, total);
                                }
                            });
                        }
                    });
            info.setObject(answer.get("object").getAsString());
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSucceed(info);
                }
            });
            return;
        } catch (IOException e) {
            code = "NetworkError";
            message = String.valueOf(e.getMessage());
        } catch (RawUpload.Refused e) {
            code = e.code;
            message = e.getMessage();
        }
        final String failCode = code, failMessage = message;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(info, failCode, failMessage);
            }
        });
    }
}
