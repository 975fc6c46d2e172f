package com.talberia.shenshi.utils;

import android.content.Context;

import com.fir.mybase.http.Params;
import com.talberia.shenshi.Bean.EventMsg;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POSTs a form off the main thread, then posts an EventMsg with the given action and the reply
 * body ("" when the request failed) on EventBus, from the main thread: a screen that sends a
 * request while it is being set up has registered by then.
 */
public class UtilsModel {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * @param files no caller sends files: always null.
     */
    public void doPost(String url, Params params, String action, Map<String, File> files, Context context) {
        post(url, params, action, 0);
    }

    /**
     * The same, with the reply carrying location (a list index or page of the caller's).
     */
    public void doPost(String url, Params params, String action, Map<String, File> files, Context context, int location) {
        post(url, params, action, location);
    }

    private void post(String url, Params params, String action, final int location) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : params.getFields().entrySet()) {
            if (field.getValue() != null) {
                form.add(field.getKey(), field.getValue());
            }
        }
        final EventMsg msg = new EventMsg();
        msg.setAction(action);
        msg.setLocation(location);
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(msg, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deliver(msg, response.body().string());
            }
        });
    }

    private static void deliver(final EventMsg msg, String body) {
        msg.setMsg(body);
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(msg);
            }
        });
    }
}
