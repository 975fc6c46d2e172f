/*
 * Hosts a new VideoFragment in a bare AppCompatActivity and checks what it loads from the server.
 * The first test waits for the banner, the category row and the video list, then taps a category
 * to filter the list. The second test taps a free video, which opens VideoDetailsAcitivity on the
 * server's file, and a paid one, whose dialog leads to ActivityShow with a pay URL.
 */
package com.talberia.shenshi.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.VideoDetailsAcitivity;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoFragmentTest extends AppTestBase {
    private AppCompatActivity page() {
        AppCompatActivity host = start(AppCompatActivity.class);
        // A new instance per call, committed synchronously so its views can be found at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commitNow();
        return host;
    }

    @Test
    public void thePageShowsTheBannerCategoriesAndACategorysVideos() throws Exception {
        AppCompatActivity host = page();
        final ViewGroup banner = host.findViewById(R.id.home_fragment_slider);
        final RecyclerView cates = host.findViewById(R.id.act_rel);
        final RecyclerView videos = host.findViewById(R.id.rv_list);
        waitFor(() -> cates.getChildCount() == 3 && videos.getAdapter().getItemCount() == 2
                && ((ViewGroup) banner.getChildAt(1)).getChildCount() == 3);
        cates.getChildAt(2).performClick();
        // The third category has one video, so the list shrinks from 2 to 1.
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFreeVideoPlaysAndAPaidOneOpensTheUnpaidPayPageOfTheUserWhoLoggedInAfterTheListLoaded() throws Exception {
        AppCompatActivity host = page();
        final RecyclerView videos = host.findViewById(R.id.rv_list);
        waitFor(() -> videos.getChildCount() == 2);
        // Signing in after the list has loaded checks that the pay URL uses the user stored at tap
        // time.
        signIn("13900000031");
        tap(videos, 0);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        VideoDetailsAcitivity player = (VideoDetailsAcitivity) next(host);
        assertEquals(server.base() + "video/1.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        tap(videos, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityShow.class.getName(), pay.getComponent().getClassName());
        // The URL joins the server base, "web/pay/video/", the stored user_id and the video id 2;
        // with user_id 7 it ends in "web/pay/video/7/2".
        assertEquals(server.base() + "web/pay/video/" + Utils.getMsg(host, "user_id") + "/2", pay.getStringExtra("URL"));
    }
}
