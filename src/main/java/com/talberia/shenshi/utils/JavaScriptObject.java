/*
 * Exposes @JavascriptInterface methods that page scripts can call once the object is added to a
 * WebView. The two payment callbacks end by finishing the stored activity: ali_pay first shows a
 * centered toast and posts an "xieUpdate" EventMsg through EventBus, while activity_ali_pay opens
 * MyActivity. weixin_open_window builds a dialog that shows the given text, with a
 * copy-to-clipboard button and a close icon. Both the Context and the Activity are kept for the
 * object's lifetime.
 */
package com.talberia.shenshi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.MyActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于本地与H5邦定与互相调用
 *
 */

public class JavaScriptObject {
    Context mContxt;
    Activity activity;
    public JavaScriptObject(Context mContxt,Activity activity) {
        this.mContxt=mContxt;
        this.activity = activity;
    }

    @JavascriptInterface
    public void ali_pay(String status,String type) {
        Toast toast = Toast.makeText(mContxt, "充值成功", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        EventMsg eventMsg = new EventMsg();
        eventMsg.setAction("xieUpdate");
        EventBus.getDefault().post(eventMsg);
        activity.finish();
    }

    @JavascriptInterface
    public void activity_ali_pay(String status,String type) {
        // Opens MyActivity from the stored context, then finishes the current activity so it
        // leaves the back stack.
        Intent intent = new Intent(mContxt, MyActivity.class);
        mContxt.startActivity(intent);
        activity.finish();
    }


    @JavascriptInterface
    public void weixin_open_window(String content) {
        dia(content);
    }



    /**
     *  微信公众号
     * @param content
     */
    private void dia(String content) {
        // mContxt must be an Activity context for the dialog window to display.
        final Dialog dialog = new Dialog(mContxt, R.style.dialog);
        View view = LayoutInflater.from(mContxt).inflate(R.layout.dia_weixin_open_window, null);
        dialog.setContentView(view);

        final TextView dialog_text1 = view.findViewById(R.id.dialog_text1);
        TextView dialog_button = view.findViewById(R.id.dialog_copy1);
        ImageView finnsh = view.findViewById(R.id.finnsh);

        dialog_text1.setText(content);

        dialog_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the text view currently shows, which is the content passed in.
                ClipboardManager cmb = (ClipboardManager)mContxt.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(dialog_text1.getText().toString());
                ToastUtil.show(mContxt, "复制成功", Toast.LENGTH_LONG);
            }
        });
        finnsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The 50-pixel side padding is raw pixels, so the visible gap varies with screen density.
        window.getDecorView().setPadding(50,0,50,0);
        dialog.show();
    }


}
