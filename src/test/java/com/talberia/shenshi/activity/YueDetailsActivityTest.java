/*
 * Covers the appointment screens: the detail with paid pictures locked, comments, replies and
 * likes; a comment that needs a login first; early taps; a returned-pictures post; a paid album;
 * and a search across category pages. Comments and replies follow the same rule as the other
 * detail screens: new rows go on top, and a reply shows a quote block that the next plain comment
 * hides. Pages of the search screen are found through list(), which picks the ViewPager child
 * whose left edge equals the pager's scroll offset.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class YueDetailsActivityTest extends AppTestBase {
    @Test
    public void theDetailLocksThePaidPicturesAndTakesACommentAReplyAndALike() throws Exception {
        signIn("13900000051");
        YueDetailsActivity detail = start(YueDetailsActivity.class, new Intent().putExtra("news_id", "1"));
        final RecyclerView pics = detail.findViewById(R.id.post_details_img_rey);
        final RecyclerView comments = detail.findViewById(R.id.post_details_rey);
        // The adapter may still be null when the wait begins, so it is checked before its six
        // items and the one comment are counted.
        waitFor(() -> pics.getAdapter() != null && pics.getAdapter().getItemCount() == 6 && comments.getChildCount() == 1);
        // The first picture has no lock, while the sixth shows one. Position 5 is only laid out
        // after scrolling, so the wait is needed before findViewByPosition returns a view.
        assertEquals(View.GONE, pics.getChildAt(0).findViewById(R.id.phone_down_suo).getVisibility());
        pics.scrollToPosition(5);
        waitFor(() -> pics.getLayoutManager().findViewByPosition(5) != null);
        assertEquals(View.VISIBLE, pics.getLayoutManager().findViewByPosition(5).findViewById(R.id.phone_down_suo).getVisibility());

        final TextView likes = detail.findViewById(R.id.item_moment_one_collect_num);
        detail.findViewById(R.id.post_details_coll).performClick();
        waitFor(() -> likes.getText().toString().equals("1"));

        EditText input = detail.findViewById(R.id.post_details_edits);
        input.setText("想约");
        detail.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 2);
        // The new comment is on top, so index 1 is the older one. Tapping it makes the next send a
        // reply to "南方摄影".
        comments.getChildAt(1).findViewById(R.id.item_store).performClick();
        waitFor(() -> "回复:南方摄影".equals(String.valueOf(input.getHint())));
        input.setText("还有档期");
        detail.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 3);
        // The reply row quotes the replied comment's text.
        assertEquals("档期还有吗？", text(comments.getChildAt(0), R.id.huifu_content));
        input.setText("再问一句");
        detail.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == 4);
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.huifu).getVisibility());
    }

    @Test
    public void aUserWhoLogsInFromTheDetailCommentsAsThemselves() throws Exception {
        // Nobody is signed in, so the first send opens the login screen instead of posting.
        YueDetailsActivity detail = start(YueDetailsActivity.class, new Intent().putExtra("news_id", "2"));
        final RecyclerView comments = detail.findViewById(R.id.post_details_rey);
        ((EditText) detail.findViewById(R.id.post_details_edits)).setText("登录后再约");
        detail.findViewById(R.id.post_details_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        signIn("13900000054");
        // After signing in and coming back, the typed text is still in the field, so the second
        // tap sends it as the new user. The phone number 13900000054 appears as the author
        // "用户0054".
        comeBack(detail);
        detail.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() > 0 && text(comments.getChildAt(0), R.id.post_detail_collent_time).equals("登录后再约"));
        assertEquals("用户0054", text(comments.getChildAt(0), R.id.post_detail_collent_name));
    }

    @Test
    public void tapsBeforeTheDetailHasComeDoNothing() throws Exception {
        // The server is busy, so the detail has not come yet.
        synchronized (server) {
            YueDetailsActivity detail = start(YueDetailsActivity.class, new Intent().putExtra("news_id", "1"));
            // Share and book are tapped under the server lock, and the dialog check stays inside
            // it.
            detail.findViewById(R.id.album_share).performClick();
            detail.findViewById(R.id.yuepaite).performClick();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void anAppointmentPostShowsItsPicturesAndTagsAndTakesACommentAndALike() throws Exception {
        signIn("13900000053");
        YuePostDetailsActivity post = start(YuePostDetailsActivity.class, new Intent().putExtra("news_id", "4"));
        final RecyclerView pics = post.findViewById(R.id.post_details_img_rey);
        final ViewGroup tags = post.findViewById(R.id.id_flowlayout);
        final View page = post.getWindow().getDecorView();
        waitFor(() -> pics.getChildCount() == 3 && tags.getChildCount() == 1);
        assertEquals("人像", ((TextView) tags.getChildAt(0)).getText().toString());
        // text(page, …) reads from the window's decor view, so any view on the screen can be
        // reached by id.
        assertEquals("约拍返图：外滩夜景", text(page, R.id.post_details_des));

        // The like count is read first and then checked as before + 1 and back, so the test holds
        // whatever the post starts with.
        String before = text(page, R.id.post_details_coll_num);
        post.findViewById(R.id.post_details_coll).performClick();
        waitFor(() -> text(page, R.id.post_details_coll_num).equals(String.valueOf(Integer.parseInt(before) + 1)));
        post.findViewById(R.id.post_details_coll).performClick();
        waitFor(() -> text(page, R.id.post_details_coll_num).equals(before));

        final RecyclerView comments = post.findViewById(R.id.post_details_rey);
        // count is taken from the adapter before sending. The new comment must raise the shown
        // rows to count + 1 and appear on top.
        int count = comments.getAdapter().getItemCount();
        ((EditText) post.findViewById(R.id.post_details_edits)).setText("想约一组");
        post.findViewById(R.id.post_details_send).performClick();
        waitFor(() -> comments.getChildCount() == count + 1);
        assertEquals("想约一组", text(comments.getChildAt(0), R.id.post_detail_collent_time));
        // Opened again, the post lists it.
        final RecyclerView listed = start(YuePostDetailsActivity.class, new Intent().putExtra("news_id", "4")).findViewById(R.id.post_details_rey);
        waitFor(() -> listed.getChildCount() == count + 1);
        assertEquals("想约一组", text(listed.getChildAt(0), R.id.post_detail_collent_time));
    }

    @Test
    public void aPaidAppointmentsAlbumOpensUnlocked() throws Exception {
        signIn("13900000052");
        // Marks appointment "3" as paid by the signed-in user on the server before the album is
        // opened.
        server.payYuepai(Utils.getMsg(RuntimeEnvironment.getApplication(), "user_id"), "3");
        YuepaiPhotoActivity album = start(YuepaiPhotoActivity.class, new Intent().putExtra("news_id", "3").putExtra("name", "北北"));
        final RecyclerView pics = album.findViewById(R.id.home_list);
        waitFor(() -> pics.getChildCount() == 7);
        pics.getChildAt(6).performClick();
        Intent browse = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoBrowse.class.getName(), browse.getComponent().getClassName());
        // The seventh picture (index 6) opens PhotoBrowse with is_free "0".
        assertEquals("0", browse.getStringExtra("is_free"));
    }

    @Test
    public void aSearchAfterAPullUpListsOnlyTheCategorysMatchesAndNoTextListsThemAll() throws Exception {
        YuepaiSearchActivity search = start(YuepaiSearchActivity.class);
        final ViewPager pages = search.findViewById(R.id.id_stickynavlayout_viewpager);
        // Each part may still be null while the pager builds its three pages, hence the chain of
        // null checks before the first page's count of 10.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3 && list(pages) != null
                && list(pages).getAdapter() != null && list(pages).getAdapter().getItemCount() == 10);
        final RecyclerView grid = list(pages);
        scrollToEnd(grid);
        // The drag acts on the grid's parent, the pull-up layout around it.
        drag((View) grid.getParent(), -200);
        waitFor(() -> grid.getAdapter().getItemCount() > 10);
        // A search after a pull-up lists its first page alone.
        EditText input = search.findViewById(R.id.yuepai_search_edit);
        input.setText("外滩");
        // An Enter key-down on the field starts the search. "外滩" matches one item in the current
        // category.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list(pages).getAdapter().getItemCount() == 1);
        input.setText("");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Empty text lists everything again, but only the first page of 10, not the more than 10
        // shown after the pull-up.
        waitFor(() -> list(pages).getAdapter().getItemCount() == 10);
    }

    /** The current page's result grid. */
    private static RecyclerView list(ViewPager pages) {
        // The page on screen is the one whose left edge equals the pager's scroll offset; with
        // 480-pixel pages and scrollX 480, that is the second page. It returns null when no page
        // with a moment_list grid matches, for example before layout.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            RecyclerView grid = page.findViewById(R.id.moment_list);
            if (grid != null && page.getLeft() == pages.getScrollX()) {
                return grid;
            }
        }
        return null;
    }
}
