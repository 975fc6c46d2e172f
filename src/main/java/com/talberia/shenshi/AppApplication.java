/*
 * Starts the app's process-wide setup. It binds a handler to the main looper, sends Glide's image
 * loads through an OkHttp client carrying ProgressInterceptor, and resolves the server base. Then
 * it posts a signed request for the luffy_detail config. The reply comes back as an EventMsg
 * tagged LUFFY_DETAIL. onEvent, registered before the request, handles only the first such event
 * and, on status "20000", saves each config field through Utils.saveMsg.
 */
package com.talberia.shenshi;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.LuckEntity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.img.ProgressInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Holds the server base and the main-thread handler, and at start fetches the app's config into
 * the stored values the screens read.
 */
public class AppApplication extends Application {
    /**
     * The server base, ending in "/": the setting server_url, or the host's "shenshi.url" property.
     */
    public static String url;
    private static Handler mainHandler;
    private static final String LUFFY_DETAIL = "luffy_detail";

    /**
     * Null until onCreate has run, since the handler is only created there.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        // Glide's loads go through OkHttp, so ProgressInterceptor sees them.
        Glide.get(this).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build()));
        // A set shenshi.url system property takes precedence; the server_url string resource is
        // only the fallback.
        url = System.getProperty("shenshi.url", getString(R.string.server_url));
        // Registered before the request is sent so the reply event cannot be posted while no
        // subscriber is listening.
        EventBus.getDefault().register(this);
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        // The sign covers the same appid and timestamp values put into params, with the app key
        // appended to it before MD5.MD5Encode.
        String sign = MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}});
        params.put("sign", MD5.MD5Encode(sign + "YOUR_APP_KEY", ""));
        // The path is appended directly to url, so url must end in "/"; LUFFY_DETAIL is the tag
        // that onEvent matches on.
        new UtilsModel().doPost(url + "send/luffy_detail", params, LUFFY_DETAIL, null, this);
    }

    /**
     * With no thread mode given, EventBus calls this on whichever thread posted the event.
     */
    @Subscribe
    public void onEvent(EventMsg msg) {
        if (!LUFFY_DETAIL.equals(msg.getAction())) {
            return;
        }
        // Unregistering before parsing means the config is requested and handled once per process,
        // even when the reply turns out to be unusable.
        EventBus.getDefault().unregister(this);
        try {
            // A malformed body, a null status or a missing luffy_detail object throws, and the
            // catch ends the handler with no further values saved.
            LuckEntity entity = new Gson().fromJson(msg.getMsg(), LuckEntity.class);
            if (entity.getStatus().equals("20000")) {
                LuckEntity.LuffyDetailBean detail = entity.getLuffy_detail();
                Utils.saveMsg(this, "access_url", detail.getAccess_url());
                Utils.saveMsg(this, "media_url", detail.getMedia_url());
                // Relative image paths are served from the media host.
                Utils.saveMsg(this, "imgUrl", detail.getMedia_url());
                Utils.saveMsg(this, "ali_key_id", detail.getAli_key_id());
                Utils.saveMsg(this, "ali_key_secret", detail.getAli_key_secret());
                Utils.saveMsg(this, "down_url", detail.getDown_url());
                Utils.saveMsg(this, "version_id", detail.getVersion_id());
            }
        } catch (Exception e) {

        }
    }
}
