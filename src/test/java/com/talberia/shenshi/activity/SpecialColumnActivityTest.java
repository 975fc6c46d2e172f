/*
 * Covers the paged list of columns and a column's detail screen. The list test pulls up past the
 * end of ten items and expects two more. The detail test toggles a like, posts a comment, replies
 * to an existing one, and then posts a plain comment. The hint and the reply row's quoted fields
 * tell whether a comment went out as a reply. The last test holds the server's lock so the detail
 * cannot arrive, and checks that taps on the action buttons open no dialog.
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SpecialColumnActivityTest extends AppTestBase {
    @Test
    public void theColumnListLoadsTheNextPageOnPullingUp() throws Exception {
        SpecialColumnActivity columns = start(SpecialColumnActivity.class);
        final RecyclerView list = columns.findViewById(R.id.special_column_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the end first lets the drag on the swipe layout act as a pull-up. A drag of
        // -200 moves upward, and the list then grows from 10 to 12 items.
        scrollToEnd(list);
        drag(columns.findViewById(R.id.home_swipeLayout), -200);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aColumnsLikeTogglesAndCountsAndACommentAndAReplyAppear() throws Exception {
        signIn("13900000023");
        SpecialColumnDetailActivity column = start(SpecialColumnDetailActivity.class, new Intent().putExtra("goods_id", "101"));
        final TextView likes = column.findViewById(R.id.item_moment_one_collect_num);
        final RecyclerView comments = column.findViewById(R.id.album_pinglun_rey);
        // The starting state is a like count of "0" and the one comment the server already holds.
        waitFor(() -> likes.getText().toString().equals("0") && comments.getChildCount() == 1);
        column.findViewById(R.id.album_zan).performClick();
        waitFor(() -> likes.getText().toString().equals("1"));
        // A second tap on the like button takes the like back, so the count returns from "1" to
        // "0".
        column.findViewById(R.id.album_zan).performClick();
        waitFor(() -> likes.getText().toString().equals("0"));

        EditText input = column.findViewById(R.id.post_details_edits);
        input.setText("我也喜欢");
        column.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 2);
        // New comments go to the top (index 0). The comment's own text is shown in the view named
        // post_detail_collent_time.
        assertEquals("我也喜欢", text(comments.getChildAt(0), R.id.post_detail_collent_time));

        // After the new comment went on top, the older comment sits at index 1. Tapping its
        // item_store view sets the hint to "回复:" plus that comment's author.
        comments.getChildAt(1).findViewById(R.id.item_store).performClick();
        waitFor(() -> "回复:阿青的镜头".equals(input.getHint().toString()));
        input.setText("谢谢分享");
        column.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 3);
        View reply = comments.getChildAt(0);
        assertEquals("谢谢分享", text(reply, R.id.post_detail_collent_time));
        // A reply row shows the quoted author with a trailing colon and the quoted comment's text.
        assertEquals("阿青的镜头:", text(reply, R.id.huifu_name));
        assertEquals("这一期的光线太好了", text(reply, R.id.huifu_content));
        assertTrue(ShadowToast.showedToast("评论成功"));

        // After the reply, a new comment is the user's own again.
        input.setText("再看一遍");
        column.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 4);
        assertEquals("再看一遍", text(comments.getChildAt(0), R.id.post_detail_collent_time));
        // The quote block of the latest plain comment is GONE, so the reply target was cleared
        // after the reply was sent.
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.huifu).getVisibility());
    }

    @Test
    public void tapsBeforeTheDetailHasComeDoNothing() throws Exception {
        // The server is busy, so the detail has not come yet.
        synchronized (server) {
            SpecialColumnDetailActivity column = start(SpecialColumnDetailActivity.class, new Intent().putExtra("goods_id", "101"));
            column.findViewById(R.id.album_zan).performClick();
            column.findViewById(R.id.phone_down).performClick();
            column.findViewById(R.id.phone_yunpan).performClick();
        }
        // The check runs after the lock is released. Even so, none of the three taps made before
        // the detail came has shown a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
