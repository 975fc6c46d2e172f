/*
 * Checks that paging the notices screen's comments tab appends further pages, and that returning
 * to the screen never lists a comment twice. mine() binds every adapter position into a fresh
 * holder of view type 0, not only the attached rows. It keeps only the contents that start with
 * this test's own prefix, so comments added by other tests are ignored. The test pages until all
 * twelve of its comments are bound. It then comes back, pages once more and expects exactly
 * twelve.
 */
package com.talberia.shenshi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyNoticeActivityTest extends AppTestBase {
    private static List<String> mine(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A new holder for each position means rows the list has recycled are never read;
            // every row is created as view type 0.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            String content = text(row.itemView, R.id.msg_content);
            if (content.startsWith("通知页")) {
                texts.add(content);
            }
        }
        return texts;
    }

    @Test
    public void moreCommentsLoadBelowTheOnesReadAndComingBackAddsNoneTwice() throws Exception {
        for (int i = 0; i < 12; i++) {
            call("publish/comment_post", "user_id", "2", "news_id", "3", "content", "通知页" + i, "huifu_nc_id", "0", "huifu_id", "0");
        }
        signIn("13800000001");
        MyNoticeActivity notices = start(MyNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.my_homepage_rey);
        // The notices tab shows before the user takes the comments tab.
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> noticesTab = list.getAdapter();
        notices.findViewById(R.id.homepage_pinglun).performClick();
        // A different adapter shows the tab switch took effect, and 10 items are a full first
        // page.
        waitFor(() -> list.getAdapter() != noticesTab && list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        drag((View) list.getParent(), -200);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // After loading more, the list must still be able to scroll up, so it was not reset to its
        // top.
        assertTrue("the list went back to its top", list.canScrollVertically(-1));
        while (mine(list).size() < 12) {
            // count holds the size before the pull, giving the lambda a fixed value to wait past.
            int count = list.getAdapter().getItemCount();
            scrollToEnd(list);
            drag((View) list.getParent(), -200);
            waitFor(() -> list.getAdapter().getItemCount() > count);
        }

        // Comments other tests add to the same posts may still follow; a page loaded again would
        // show some of these twice.
        comeBack(notices);
        scrollToEnd(list);
        drag((View) list.getParent(), -200);
        // Here no change is expected, so settle() is used instead of a waitFor. A page appended
        // twice would push the count above 12.
        settle();
        assertEquals(12, mine(list).size());
    }
}
