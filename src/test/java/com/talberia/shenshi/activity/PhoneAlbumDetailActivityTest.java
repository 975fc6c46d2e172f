package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class PhoneAlbumDetailActivityTest extends AppTestBase {
    @Test
    public void theAlbumShowsItsFreePicturesAndLocksTheRestBehindThePayPage() throws Exception {
        signIn("13900000021");
        PhoneAlbumDetailActivity album = start(PhoneAlbumDetailActivity.class, new Intent().putExtra("goods_id", "1")
                .putExtra("goodname", "海边的夏天").putExtra("is_free", "1").putExtra("type", "home1"));
        final RecyclerView pics = album.findViewById(R.id.album_pic_list);
        waitFor(() -> pics.getChildCount() == 6);
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, pics.getChildAt(i).findViewById(R.id.phone_down_suo).getVisibility());
        }
        View locked = pics.getChildAt(5);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.phone_down_suo).getVisibility());

        locked.findViewById(R.id.item_phone_album_rel).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.go).performClick();
        Intent pay = shadowOf(album).getNextStartedActivity();
        String url = pay.getStringExtra("URL");
        assertEquals(server.base() + "web/pay/goods/" + Utils.getMsg(album, "user_id") + "/1", url);
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("未支付"));
        }
    }
}
