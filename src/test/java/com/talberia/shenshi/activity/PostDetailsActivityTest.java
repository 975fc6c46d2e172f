/*
 * Tests the post detail screen and the tag feed against the shared test server. The cases cover
 * likes from a feed row and from the detail, comments and replies, comment paging, a banned
 * account's comment, sharing, and a tag's list of posts. open() starts PostDetailsActivity with a
 * news_id extra. Like counts are read from the screen before each action and compared with that
 * value plus or minus one, because other tests may change the same posts.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostDetailsActivityTest extends AppTestBase {
    private PostDetailsActivity open(String newsId) {
        return start(PostDetailsActivity.class, new Intent().putExtra("news_id", newsId));
    }

    @Test
    public void aLikeFromAFeedRowChangesTheCountAndTheDetailsFirstTapTakesItBack() throws Exception {
        signIn("13900000041");
        TricksByTagActivity feed = start(TricksByTagActivity.class, new Intent().putExtra("tag_id", "3").putExtra("name", "风光"));
        final RecyclerView rows = feed.findViewById(R.id.tag_list);
        waitFor(() -> rows.getChildCount() == 1);
        // Other tests share the server stand-in and may have liked these posts already.
        String liked = String.valueOf(Integer.parseInt(text(rows.getChildAt(0), R.id.item_moment_two_collect_num)) + 1);
        rows.getChildAt(0).findViewById(R.id.item_moment_two_collect_lin).performClick();
        waitFor(() -> text(rows.getChildAt(0), R.id.item_moment_two_collect_num).equals(liked));

        rows.getChildAt(0).performClick();
        // Tapping the row opens the detail, which the test reaches through next(feed).
        final PostDetailsActivity detail = (PostDetailsActivity) next(feed);
        final View page = detail.getWindow().getDecorView();
        // A non-empty description marks the detail as loaded before the count is read.
        waitFor(() -> text(page, R.id.post_details_des).length() > 0);
        String before = text(page, R.id.post_details_coll_num);
        detail.findViewById(R.id.post_details_coll).performClick();
        // The like from the feed is already recorded, so the detail's first tap takes it back. For
        // example, 5 becomes 4, and a second tap restores 5.
        waitFor(() -> text(page, R.id.post_details_coll_num).equals(String.valueOf(Integer.parseInt(before) - 1)));
        detail.findViewById(R.id.post_details_coll).performClick();
        waitFor(() -> text(page, R.id.post_details_coll_num).equals(before));
    }

    @Test
    public void theDetailShowsItsCommentsAndANewCommentAndAReply() throws Exception {
        signIn("13900000042");
        PostDetailsActivity detail = open("1");
        final RecyclerView comments = detail.findViewById(R.id.post_details_rey);
        // Post 1 starts with one seeded comment.
        waitFor(() -> comments.getChildCount() == 1);
        EditText input = detail.findViewById(R.id.post_details_edits);
        input.setText("好看");
        detail.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 2);
        // The new comment goes to index 0, above the seeded one, and its text is shown in the view
        // with id post_detail_collent_time.
        assertEquals("好看", text(comments.getChildAt(0), R.id.post_detail_collent_time));

        // Tapping the seeded comment, now at index 1, puts its author's name into the input hint
        // as the reply target.
        comments.getChildAt(1).findViewById(R.id.item_store).performClick();
        waitFor(() -> "回复:南方摄影".equals(String.valueOf(input.getHint())));
        input.setText("同意");
        detail.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 3);
        // After the reply, the top row's huifu_content view holds the seeded text asserted here.
        assertEquals("构图很舒服", text(comments.getChildAt(0), R.id.huifu_content));
    }

    @Test
    public void pullingUpAddsTheNextPageOfCommentsBelowTheFirst() throws Exception {
        // Eleven comments on post 9 are one more than a first page of 10.
        for (int i = 0; i < 11; i++) {
            call("publish/comment_post", "user_id", "2", "news_id", "9", "content", "樱花" + i, "huifu_nc_id", "0", "huifu_id", "0");
        }
        PostDetailsActivity detail = open("9");
        final RecyclerView comments = detail.findViewById(R.id.post_details_rey);
        waitFor(() -> comments.getAdapter().getItemCount() == 10);
        View scroll = comments;
        // The loop climbs up the parents until it reaches the NestedScrollView around the list,
        // because that view is the one that scrolls.
        while (!(scroll instanceof NestedScrollView)) {
            scroll = (View) scroll.getParent();
        }
        scrollToEnd(scroll);
        // The upward drag is sent to the swipe layout.
        drag(detail.findViewById(R.id.home_swipeLayout), -200);
        waitFor(() -> comments.getAdapter().getItemCount() > 10);
    }

    @Test
    public void aLikeMadeElsewhereIsTakenBackByTheFirstTap() throws Exception {
        signIn("13900000049");
        // The like is sent straight to the server for the signed-in user before the detail opens.
        // The screen must therefore read the liked state from the server, so that its first tap
        // lowers the count.
        call("publish/tricks_zan", "user_id", Utils.getMsg(RuntimeEnvironment.getApplication(), "user_id"), "news_id", "10", "type_in", "1");
        PostDetailsActivity detail = open("10");
        final View page = detail.getWindow().getDecorView();
        waitFor(() -> text(page, R.id.post_details_des).length() > 0);
        String before = text(page, R.id.post_details_coll_num);
        detail.findViewById(R.id.post_details_coll).performClick();
        waitFor(() -> text(page, R.id.post_details_coll_num).equals(String.valueOf(Integer.parseInt(before) - 1)));
    }

    @Test
    public void aBannedUsersCommentIsRefusedWithTheMessage() throws Exception {
        signIn("13800000004");
        PostDetailsActivity detail = open("2");
        final RecyclerView comments = detail.findViewById(R.id.post_details_rey);
        // The detail and its comments (or the word that there are none) have come.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.post_details_des).length() > 0
                && (comments.getAdapter().getItemCount() > 0 || detail.findViewById(R.id.text).getVisibility() == View.VISIBLE));
        int before = comments.getAdapter().getItemCount();
        ((EditText) detail.findViewById(R.id.post_details_edits)).setText("我想评论");
        // The screen refuses once its status check has come back; until then the server refuses the tap silently.
        waitFor(() -> {
            // Each poll round taps again and then looks for the toast.
            detail.findViewById(R.id.post_details_send).performClick();
            return ShadowToast.showedToast("您当前因违规被封禁");
        });
        // The refused tap must not add a comment.
        assertEquals(before, comments.getAdapter().getItemCount());
    }

    @Test
    public void sharingAPostHandsItsLinkOnAndCountsTheForward() throws Exception {
        signIn("13900000043");
        PostDetailsActivity detail = open("2");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.post_details_des).length() > 0);
        detail.findViewById(R.id.item1_home_share).performClick();
        // The WeChat item is chosen in the share dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        waitFor(() -> ShadowToast.showedToast("转发成功"));
        Intent share = shadowOf(detail.getApplication()).getNextStartedActivity();
        // The started intent targets the WeChat package and carries the post's web link in its
        // text. The server state must also record a forward for news 2.
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(server.base() + "web/post/2"));
        assertTrue(server.state("forwards").contains("\"news_id\":\"2\""));
    }

    @Test
    public void aTagListsItsPosts() throws Exception {
        TricksByTagActivity feed = start(TricksByTagActivity.class, new Intent().putExtra("tag_id", "2").putExtra("name", "街拍"));
        final RecyclerView rows = feed.findViewById(R.id.tag_list);
        // Tag 2 has one post, and the title shows the name extra.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("午后街拍", text(rows.getChildAt(0), R.id.item_moment_one_des));
        assertEquals("街拍", ((TextView) feed.findViewById(R.id.head_title_tv)).getText().toString());
    }
}
