/*
 * Rewraps each response whose URL has a listener. Its body's source goes inside a counting
 * ForwardingSource, and a new ResponseBody hands that source to the reader with the original type
 * and length. Counting happens only as the caller reads, so the reports follow the download of the
 * body.
 */
package com.talberia.shenshi.view.img;

import com.talberia.shenshi.utils.HttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Glide's image loads go through this OkHttp interceptor (see AppApplication). While a listener is
 * registered for a URL, the bytes read of its response are reported as a percentage on the main
 * thread.
 */
public class ProgressInterceptor implements Interceptor {
    /**
     * Keyed by the full URL string, with one listener per URL, so a later add for the same URL
     * replaces the earlier one. The concurrent map lets network and UI threads use it at once.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        final String url = chain.request().url().toString();
        final ResponseBody body = response.body();
        // The check is made once per response, so a listener added after this point for a download
        // already under way gets no reports.
        if (body == null || !LISTENERS.containsKey(url)) {
            return response;
        }
        final long total = body.contentLength();
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            private long read;
            private int reported = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                read += n < 0 ? 0 : n;
                // At the end of the stream (n = -1), or when the length is unknown (-1 or 0), the
                // report is 100. Otherwise, for example, 1500 of 6000 bytes gives 25.
                final int progress = n < 0 || total <= 0 ? 100 : (int) (read * 100 / total);
                // Looked up again on every read, so calling removeListener mid-download stops
                // further reports.
                final ProgressListener listener = LISTENERS.get(url);
                // Only changes are posted: reported keeps the last value, so a run of reads within
                // one percent posts once.
                if (listener != null && progress != reported) {
                    reported = progress;
                    HttpUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
                return n;
            }
        });
        return response.newBuilder().body(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        }).build();
    }
}
