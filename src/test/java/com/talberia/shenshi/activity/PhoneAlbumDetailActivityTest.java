/*
 * Checks how a phone-album detail screen locks paid pictures, and that its download tab's adapter
 * leaves EventBus. For goods 1, six pictures load: the first five have the lock icon hidden and
 * the sixth shows it. Tapping the locked picture opens a prompt whose button starts an activity
 * with a URL extra. That URL is built from the server base, the stored user id and the goods id,
 * and fetching it with OkHttp shows the unpaid page. Opening the fifth picture in HomePhotoBrowse
 * and swiping forward must finish the browser. It must also raise a second prompt with the same
 * text and the same pay URL.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneAlbumDetailActivityTest extends AppTestBase {
    @Test
    public void theAlbumShowsItsFreePicturesAndLocksTheRestBehindThePayPage() throws Exception {
        signIn("13900000021");
        PhoneAlbumDetailActivity album = start(PhoneAlbumDetailActivity.class, new Intent().putExtra("goods_id", "1")
                .putExtra("goodname", "海边的夏天").putExtra("is_free", "1").putExtra("type", "home1"));
        final RecyclerView pics = album.findViewById(R.id.album_pic_list);
        // The six children are five free pictures followed by one locked one.
        waitFor(() -> pics.getChildCount() == 6);
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, pics.getChildAt(i).findViewById(R.id.phone_down_suo).getVisibility());
        }
        View locked = pics.getChildAt(5);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.phone_down_suo).getVisibility());

        locked.findViewById(R.id.item_phone_album_rel).performClick();
        // The prompt is taken as the latest dialog right after the tap.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.go).performClick();
        Intent pay = shadowOf(album).getNextStartedActivity();
        String url = pay.getStringExtra("URL");
        assertEquals(server.base() + "web/pay/goods/" + Utils.getMsg(album, "user_id") + "/1", url);
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("未支付"));
        }

        // Swiping in the browser from the last free picture onto the locked one closes it on the same prompt.
        pics.getChildAt(4).findViewById(R.id.item_phone_album_rel).performClick();
        HomePhotoBrowse browse = (HomePhotoBrowse) next(album);
        assertEquals(View.VISIBLE, browse.findViewById(R.id.jinpin).getVisibility());
        swipeToNext(browse.findViewById(R.id.view_page_photo));
        // The earlier prompt is compared by identity, so a new dialog must appear rather than the
        // old one being shown again.
        waitFor(() -> browse.isFinishing() && ShadowDialog.getLatestDialog() != prompt);
        Dialog swiped = ShadowDialog.getLatestDialog();
        assertEquals(((TextView) prompt.findViewById(R.id.text)).getText(), ((TextView) swiped.findViewById(R.id.text)).getText());
        swiped.findViewById(R.id.go).performClick();
        // The second prompt leads to the same pay URL as the first.
        assertEquals(url, shadowOf(album).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void aClosedAlbumsDownloadListLeavesTheEventBus() throws Exception {
        // No sign-in is needed here, because only the lifecycle is checked.
        ActivityController<PhoneAlbumDetailActivity> album = Robolectric.buildActivity(PhoneAlbumDetailActivity.class,
                new Intent().putExtra("goods_id", "2").putExtra("type", "home1")).setup();
        final RecyclerView pics = album.get().findViewById(R.id.album_pic_list);
        waitFor(() -> pics.getAdapter() != null);
        album.get().findViewById(R.id.album_tab_down).performClick();
        // The adapter is read after the tab tap, so it is the download list's adapter that must
        // leave the bus.
        RecyclerView.Adapter<?> downloads = pics.getAdapter();
        album.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(downloads));
    }
}
