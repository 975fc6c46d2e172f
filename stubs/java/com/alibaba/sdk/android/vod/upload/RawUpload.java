// Stand-in for the Aliyun VOD upload SDK (not served by any registry): the clients' shared transfer: POSTs
// a file's raw bytes to an upload address, with its kind and extension in the query and the auth in
// headers, counting the bytes sent, and reads the service's JSON answer.
package com.alibaba.sdk.android.vod.upload;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

final class RawUpload {
    /** Told the bytes of the file sent so far. */
    interface Progress {
        void sent(long bytes);
    }

    /** A refusal or an answer that isn't the service's: its code and message. */
    static final class Refused extends Exception {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private RawUpload() {
    }

    /** The file's extension, lower case, or the default when its name has none. */
    static String extension(File file, String fallback) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? fallback : name.substring(dot + 1).toLowerCase();
    }

    /**
     * Sends the file; the service's answer when its status is "20000". IOException: the network failed
     * (worth a retry); Refused: the service or the arguments said no.
     */
    static JsonObject post(OkHttpClient client, String address, String kind, File file, Map<String, String> auth,
                           long partSize, Progress progress) throws IOException, Refused {
        if (!file.isFile()) {
            throw new Refused("FileNotExist", "no file at " + file);
        }
        HttpUrl url = address == null ? null : HttpUrl.parse(address);
        if (url == null) {
            throw new Refused("InvalidArgument", "no upload address: " + address);
        }
        url = url.newBuilder().addQueryParameter("kind", kind)
                .addQueryParameter("ext", extension(file, kind.equals("video") ? "mp4" : "jpg")).build();
        Request.Builder request = new Request.Builder().url(url).post(body(file, partSize, progress));
        try {
            for (Map.Entry<String, String> header : auth.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        } catch (IllegalArgumentException e) {
            throw new Refused("InvalidArgument", e.getMessage());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonObject answer;
            try {
                answer = JsonParser.parseString(text).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new Refused("HTTP" + response.code(), "not an answer of the upload service: " + text);
            }
            String status = answer.has("status") ? answer.get("status").getAsString() : "HTTP" + response.code();
            if (!status.equals("20000") || !answer.has("object")) {
                throw new Refused(status, answer.has("message") ? answer.get("message").getAsString() : "HTTP " + response.code());
            }
            return answer;
        }
    }

    /** The file's bytes as they are, reporting progress at each part boundary and at the end. */
    private static RequestBody body(final File file, final long partSize, final Progress progress) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length(), sent = 0, reported = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        sink.write(buffer, 0, n);
                        sent += n;
                        if (sent - reported >= Math.max(1, partSize) || sent == total) {
                            sink.flush();
                            reported = sent;
                            progress.sent(sent);
                        }
                    }
                }
            }
        };
    }
}
