package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.JavaScriptObject;

/**
 * A web page: the "URL" extra, or with "type" "xie" alone the VIP purchase page. The pages call
 * back into the app through JavaScriptObject.
 */
public class ActivityShow extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_show;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        WebView show_web = findViewById(R.id.show_web);
        show_web.getSettings().setJavaScriptEnabled(true);
        show_web.addJavascriptInterface(new JavaScriptObject(this, this), "android");
        show_web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        if (url == null && "xie".equals(getIntent().getStringExtra("type"))) {
            url = AppApplication.url + "alipay/vippay/" + getUid(this);
        }
        show_web.loadUrl(url);
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
