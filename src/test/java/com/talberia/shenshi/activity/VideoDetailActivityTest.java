/*
 * Drives the video detail screen through a like toggle, a follow and unfollow, a reply and a plain
 * comment, and a share. The follow state is read from the server's "follows" JSON. The fan count
 * is re-read only after comeBack() returns to the screen. Sharing to WeChat is checked through the
 * next activity started on the application. A second test keeps the server locked and requires
 * that early taps start nothing and show no dialog.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailActivityTest extends AppTestBase {
    @Test
    public void onTheDetailACommentAReplyALikeAFollowAndAShareWork() throws Exception {
        signIn("13900000032");
        final VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("video_id", "1"));
        final TextView likes = video.findViewById(R.id.item_moment_one_collect_num);
        final TextView fans = video.findViewById(R.id.fans_shu);
        final RecyclerView comments = video.findViewById(R.id.album_pinglun_rey);
        // The screen is ready once the fan count reads "2" and the one existing comment is shown.
        waitFor(() -> "2".equals(fans.getText().toString()) && comments.getChildCount() == 1);

        video.findViewById(R.id.album_zan).performClick();
        waitFor(() -> likes.getText().toString().equals("1"));
        video.findViewById(R.id.album_zan).performClick();
        waitFor(() -> likes.getText().toString().equals("0"));

        video.findViewById(R.id.item_my_attention_img1).performClick();
        // Splitting on "follow_id":"1" gives four pieces when the text occurs three times, so the
        // tap added one follow of user 1 to two earlier ones. The contains check requires that the
        // new row ends right after that field.
        waitFor(() -> server.state("follows").contains("\"follow_id\":\"1\"}") && server.state("follows").split("\"follow_id\":\"1\"").length == 4);
        // The fan count is only checked after coming back to the screen. It goes from 2 to 3 here
        // and back to 2 after the unfollow below.
        comeBack(video);
        waitFor(() -> "3".equals(fans.getText().toString()));
        video.findViewById(R.id.item_my_attention_img1).performClick();
        // Three pieces mean two occurrences remain, one fewer than after the follow.
        waitFor(() -> server.state("follows").split("\"follow_id\":\"1\"").length == 3);
        comeBack(video);
        waitFor(() -> "2".equals(fans.getText().toString()));

        EditText input = video.findViewById(R.id.post_details_edits);
        // The only comment is at index 0. Tapping it makes the next send a reply to "南方摄影".
        comments.getChildAt(0).findViewById(R.id.item_store).performClick();
        waitFor(() -> "回复:南方摄影".equals(String.valueOf(input.getHint())));
        input.setText("同感");
        video.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 2);
        View reply = comments.getChildAt(0);
        assertEquals("同感", ((TextView) reply.findViewById(R.id.post_detail_collent_time)).getText().toString());
        // The reply row quotes the original comment's text in huifu_content.
        assertEquals("海风的声音真好听", ((TextView) reply.findViewById(R.id.huifu_content)).getText().toString());
        input.setText("再说一句");
        video.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 3);
        // A send after the reply is a plain comment again, so its quote block is hidden.
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.huifu).getVisibility());

        video.findViewById(R.id.album_share).performClick();
        // The share dialog's WeChat button starts an ACTION_SEND intent aimed at the
        // "com.tencent.mm" package. Its text must carry the server base plus "web/video/1".
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        waitFor(() -> shadowOf(video.getApplication()).peekNextStartedActivity() != null);
        Intent share = shadowOf(video.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(server.base() + "web/video/1"));
    }

    @Test
    public void tapsBeforeTheDetailHasComeDoNothing() throws Exception {
        // The server is busy, so the detail has not come yet.
        synchronized (server) {
            VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("video_id", "1"));
            // Taps the like, share, follow and portrait views while the detail cannot arrive.
            for (int id : new int[]{R.id.album_zan, R.id.album_share, R.id.item_my_attention_img1, R.id.item_portrait_img_rel}) {
                video.findViewById(id).performClick();
            }
            assertNull(ShadowDialog.getLatestDialog());
            // Both checks run inside the lock, so they show that the taps themselves opened no
            // dialog and started no activity.
            assertNull(shadowOf(video).getNextStartedActivity());
        }
    }
}
