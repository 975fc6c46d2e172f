/*
 * Checks the message centre's tab fragments against a comment and a follow that are posted
 * straight to the server with call(). page() scans every fragment in the support manager and takes
 * the first instance of the given class that already has a view. It returns that fragment's
 * message_comment_list, so every tab uses the same list id, and it returns null until that
 * fragment is built. texts() reads one TextView's text from each attached child row. For a null
 * list it gives an empty list, so the polling conditions can run before the tabs exist.
 */
package com.talberia.shenshi.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.fragment.MessageCommentFragment;
import com.talberia.shenshi.fragment.MessageInformFragment;
import com.talberia.shenshi.fragment.MessageNewFansFragment;
import com.talberia.shenshi.fragment.MessageNotificationFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageActivityTest extends AppTestBase {
    /** The list of the message centre's page of this kind, once the tabs are built. */
    private static RecyclerView page(MessageActivity centre, Class<? extends Fragment> kind) {
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.message_comment_list);
            }
        }
        return null;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void aCommentAndANewFanShowInTheirOwnTabs() throws Exception {
        // User 2 comments on post 2 and follows user 3. The test then signs in as another seeded
        // account to read what arrived.
        call("publish/comment_post", "user_id", "2", "news_id", "2", "content", "街拍的光线真好", "huifu_nc_id", "0", "huifu_id", "0");
        call("my_home/follow", "user_id", "2", "star_id", "3");
        signIn("13800000003");
        final MessageActivity centre = start(MessageActivity.class);
        // The comment text, the follower's nickname and at least one notification row must all be
        // present before any assertion runs.
        waitFor(() -> page(centre, MessageNewFansFragment.class) != null
                && texts(page(centre, MessageCommentFragment.class), R.id.msg_content).contains("街拍的光线真好")
                && texts(page(centre, MessageNewFansFragment.class), R.id.item_fans_name).contains("阿青的镜头")
                && page(centre, MessageNotificationFragment.class).getChildCount() > 0);
        // The first comment row is named after the commenter's nickname.
        assertEquals("阿青的镜头", texts(page(centre, MessageCommentFragment.class), R.id.msg_name).get(0));
        // Every notification row carries the same fixed name, and neither the notifications tab
        // nor the inform tab holds the comment text. So the comment shows only in the comment tab.
        assertTrue(texts(page(centre, MessageNotificationFragment.class), R.id.msg_name).stream().allMatch("系统通知"::equals));
        assertTrue(texts(page(centre, MessageNotificationFragment.class), R.id.msg_content).stream().noneMatch("街拍的光线真好"::equals));
        assertTrue(texts(page(centre, MessageInformFragment.class), R.id.msg_content).stream().noneMatch("街拍的光线真好"::equals));
        // The tab strip stays visible once the pages are filled.
        View tabs = centre.findViewById(R.id.pizza_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void pullingUpATabLoadsItsNextPage() throws Exception {
        // Twelve comments on one post are two more than a first page of 10, so a second page
        // exists.
        for (int i = 0; i < 12; i++) {
            call("publish/comment_post", "user_id", "2", "news_id", "3", "content", "第" + i + "条", "huifu_nc_id", "0", "huifu_id", "0");
        }
        signIn("13800000001");
        final MessageActivity centre = start(MessageActivity.class);
        // Ten items make up the first page.
        waitFor(() -> page(centre, MessageCommentFragment.class) != null && page(centre, MessageCommentFragment.class).getAdapter().getItemCount() == 10);
        final RecyclerView comments = page(centre, MessageCommentFragment.class);
        // The list is scrolled to its bottom, and then its parent is dragged by -200, an upward
        // pull that asks for the next page.
        scrollToEnd(comments);
        drag((View) comments.getParent(), -200);
        waitFor(() -> comments.getAdapter().getItemCount() > 10);
        // Coming back lists the first page again, once.
        comeBack(centre);
        waitFor(() -> comments.getAdapter().getItemCount() == 10);
    }
}
