/*
 * Downloads an image URL with a shared OkHttp client and writes it to the public Pictures folder
 * under a name built from the current time. OkHttp calls back on a background thread, so every
 * outcome message goes through say(), which posts the toast to the UI thread.
 */
package com.talberia.shenshi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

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
 * Saves a picture from the network into the public Pictures folder, adds it to the gallery, and
 * says how that went.
 */
public class DonwloadSaveImg {
    private static final OkHttpClient client = new OkHttpClient();

    public static void donwloadImg(final Context context, String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                say(context, "保存失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Named after the current time to the millisecond, in the form
                // yyyyMMddHHmmssSSS.jpg.
                File file = new File(dir, VerifyUtil.SystemData() + ".jpg");
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status takes the same failure path as a network error, so an
                        // error page is never written out as a picture.
                        throw new IOException("HTTP " + r.code());
                    }
                    dir.mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    // Removes a partly written file, and the return skips the scan broadcast
                    // below.
                    file.delete();
                    say(context, "保存失败");
                    return;
                }
                // Only a fully written file reaches this line; the broadcast asks the media
                // scanner to add it to the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                say(context, "保存成功");
            }
        });
    }

    private static void say(final Context context, final String text) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(context, text);
            }
        });
    }
}
