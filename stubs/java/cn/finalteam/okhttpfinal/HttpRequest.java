// Stand-in for okhttpfinal (not served by any registry): downloads a file with OkHttp, reporting
// start, progress, failure and done on the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Streams the reply to url into target on OkHttp's threads and posts each callback to the main
 * looper: onStart, then onProgress after every buffer written, then onDone, or onFailure instead.
 * Progress is 0 when the length is unknown, and a non-2xx reply or a read or write error deletes
 * target.
 */
public class HttpRequest {
    private static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    long total = r.body().contentLength(), done = 0, start = System.currentTimeMillis();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, speed);
                            }
                        });
                    }
                } catch (IOException e) {
                    target.delete();
                    fail();
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDone();
                    }
                });
            }

            private void fail() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }
        });
    }
}
