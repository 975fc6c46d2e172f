/*
 * Follows one activity from the user's list through its detail to the pay page, and back again
 * after payment. The row picture's height must equal width*125/166 in integer arithmetic; for
 * example, a width of 332 gives 250. While the activity is unpaid, the detail's button opens
 * ActivityShow on a URL built from the server base, the stored user id and activity 1. The test
 * fetches that URL with OkHttp to see the unpaid page, then marks the activity paid with
 * server.payActivity and returns to the detail. After that the same button must open a dialog
 * showing a link and a code.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyActivityTest extends AppTestBase {
    @Test
    public void buyingAnActivityOpensTheUnpaidPayPageAndAPaidOneShowsItsLink() throws Exception {
        signIn("13900000014");
        MyActivity activities = start(MyActivity.class);
        final RecyclerView list = activities.findViewById(R.id.act_list);
        // The two rows are the account's seeded activities.
        waitFor(() -> list.getChildCount() == 2);
        // The row's picture keeps its 166:125 shape.
        ViewGroup.LayoutParams picture = list.getChildAt(0).findViewById(R.id.item_act_img).getLayoutParams();
        assertEquals(picture.width * 125 / 166, picture.height);
        tap(list, 0);
        final ActivityDetailAcitivity detail = (ActivityDetailAcitivity) next(activities);
        final TextView button = detail.findViewById(R.id.activity_detail);
        // The price arriving marks the detail as loaded, so the button text is read only after it.
        waitFor(() -> ((TextView) detail.findViewById(R.id.activity_detail_price)).getText().toString().equals("￥99.00"));
        assertEquals("立即购买", button.getText().toString());

        button.performClick();
        ActivityShow pay = (ActivityShow) next(detail);
        String uid = Utils.getMsg(detail, "user_id");
        // The expected URL is the server base, then alipay/activitypay/, then the user id, then /1
        // for the activity.
        String url = server.base() + "alipay/activitypay/" + uid + "/1";
        assertEquals(url, shadowOf((WebView) pay.findViewById(R.id.show_web)).getLastLoadedUrl());
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Fetching the page directly shows what the server reports before payment.
            assertTrue(page.body().string().contains("未支付"));
        }

        server.payActivity(uid, "1");
        // The button text changes only after returning to the detail, which comeBack drives.
        comeBack(detail);
        waitFor(() -> button.getText().toString().equals("查看活动"));
        button.performClick();
        Dialog links = ShadowDialog.getLatestDialog();
        // The dialog's two text views hold the link and the code, in that order.
        assertEquals("https://pan.example.com/s/spring-2026", ((TextView) links.findViewById(R.id.dialog_text1)).getText().toString());
        assertEquals("x7k2", ((TextView) links.findViewById(R.id.dialog_text2)).getText().toString());
    }
}
