/*
 * Hosts the category tab in a bare AppCompatActivity and reaches through its child fragments.
 * First it finds the PhotoFragment, then, inside it, the page whose "city" argument equals the tab
 * index plus one. loaded() waits until the first category shows 10 albums and the second shows 2.
 * The tests cover paging and refresh, the grid/list toggle with likes and collects that survive a
 * reload, and the login check on the message and column icons. Each test calls tab() before
 * anything that reads host.
 */
package com.talberia.shenshi.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.MessageActivity;
import com.talberia.shenshi.activity.SpecialColumnActivity;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CateFragmentTest extends AppTestBase {
    /**
     * Set by tab(); tests use it to find the fragment's views and to read the activities it
     * started.
     */
    private AppCompatActivity host;

    private CateFragment tab() {
        host = start(AppCompatActivity.class);
        CateFragment cate = CateFragment.getInstance();
        // commitNow adds the fragment at once, so its views and child fragments can be looked up
        // right after tab() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cate).commitNow();
        return cate;
    }

    private static PhotoFragment albums(CateFragment cate) {
        // Returns the first PhotoFragment among the tab's child fragments, or null while none has
        // been added.
        for (Fragment page : cate.getChildFragmentManager().getFragments()) {
            if (page instanceof PhotoFragment) {
                return (PhotoFragment) page;
            }
        }
        return null;
    }

    /** The grid (or, in list mode, the list) of the category at this tab. */
    private static RecyclerView category(PhotoFragment albums, int tab, int listId) {
        for (Fragment page : albums.getChildFragmentManager().getFragments()) {
            // Pages without arguments or without a view yet are skipped. Tab 0 matches the page
            // whose "city" is "1".
            if (page.getArguments() != null && page.getView() != null
                    && page.getArguments().getString("city").equals(String.valueOf(tab + 1))) {
                return page.getView().findViewById(listId);
            }
        }
        return null;
    }

    private PhotoFragment loaded(CateFragment cate) throws Exception {
        // albums(cate) is looked up again on every check, since the fragments may not exist when
        // waiting starts.
        waitFor(() -> albums(cate) != null && category(albums(cate), 0, R.id.photo_list1) != null
                && category(albums(cate), 0, R.id.photo_list1).getAdapter().getItemCount() == 10
                && category(albums(cate), 1, R.id.photo_list1) != null
                && category(albums(cate), 1, R.id.photo_list1).getAdapter().getItemCount() == 2);
        return albums(cate);
    }

    @Test
    public void theTabShowsTheBannerAndEachCategoryOnceWithItsAlbumsAndLoadsMore() throws Exception {
        CateFragment cate = tab();
        PhotoFragment albums = loaded(cate);
        TabLayout tabs = albums.getView().findViewById(R.id.id_stickynavlayout_indicator);
        // Two tabs, one for each category that loaded() waited for.
        assertEquals(2, tabs.getTabCount());
        ImageView banner = albums.getView().findViewById(R.id.home_heat_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        waitFor(() -> banner.getDrawable() != null);

        // The refresh layout's first child is scrolled to its end so the upward drag loads more.
        // The first category grows from 10 to 13.
        scrollToEnd(((SmartRefreshLayout) albums.getView()).getChildAt(0));
        drag(albums.getView(), -200);
        waitFor(() -> category(albums, 0, R.id.photo_list1).getAdapter().getItemCount() == 13);

        // Past the last page the end row shows; a refresh takes it off with the later pages.
        scrollToEnd(((SmartRefreshLayout) albums.getView()).getChildAt(0));
        drag(albums.getView(), -200);
        // A pull past the last page adds one row, the end row, giving 14.
        waitFor(() -> category(albums, 0, R.id.photo_list1).getAdapter().getItemCount() == 14);
        ((SmartRefreshLayout) albums.getView()).getChildAt(0).scrollTo(0, 0);
        drag(albums.getView(), 200);
        // Scrolled back to the top, a downward drag refreshes the list. It returns to the first 10
        // and drops the later pages and the end row.
        waitFor(() -> category(albums, 0, R.id.photo_list1).getAdapter().getItemCount() == 10);
    }

    @Test
    public void theToggleSwitchesGridAndListAndAListRowsLikeAndCollectShowAfterAReloadAndTapAgainTakesThemBack() throws Exception {
        signIn("13900000071");
        CateFragment cate = tab();
        PhotoFragment albums = loaded(cate);
        // Each category page holds both views, the grid (photo_list1) and the list (photo_list2),
        // and the toggle switches which one is visible.
        RecyclerView grid = category(albums, 0, R.id.photo_list1), list = category(albums, 0, R.id.photo_list2);
        host.findViewById(R.id.home_qie).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && grid.getVisibility() == View.GONE);

        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // likes is read from item_momentwo_collect_num and collects from item_momentwo_x_num, so
        // that their values after the taps can be compared.
        int likes = Integer.parseInt(((TextView) row.findViewById(R.id.item_momentwo_collect_num)).getText().toString());
        int collects = Integer.parseInt(((TextView) row.findViewById(R.id.item_momentwo_x_num)).getText().toString());
        // The JSON entry the server keeps for this user on goods "1", looked for in both the
        // "goods_zans" and the "collects" state.
        String mine = "{\"user_id\":\"" + Utils.getMsg(host, "user_id") + "\",\"goods_id\":\"1\"}";
        row.findViewById(R.id.item_momentwo_collect_lin).performClick();
        row.findViewById(R.id.item_momentwo_zan_lin).performClick();
        waitFor(() -> server.state("goods_zans").contains(mine) && server.state("collects").contains(mine));
        ((SmartRefreshLayout) albums.getView()).getChildAt(0).scrollTo(0, 0);
        // A refresh reloads the row from the server, and each count must then be one higher.
        drag(albums.getView(), 200);
        waitFor(() -> text(list.getChildAt(0), R.id.item_momentwo_collect_num).equals(String.valueOf(likes + 1))
                && text(list.getChildAt(0), R.id.item_momentwo_x_num).equals(String.valueOf(collects + 1)));

        // The reloaded row knows they are the user's, so a second tap on each takes it back.
        list.getChildAt(0).findViewById(R.id.item_momentwo_collect_lin).performClick();
        list.getChildAt(0).findViewById(R.id.item_momentwo_zan_lin).performClick();
        waitFor(() -> !server.state("goods_zans").contains(mine) && !server.state("collects").contains(mine));
        // The list is still at the top, so this drag refreshes again without scrolling first, and
        // both counts must return to their first values.
        drag(albums.getView(), 200);
        waitFor(() -> text(list.getChildAt(0), R.id.item_momentwo_collect_num).equals(String.valueOf(likes))
                && text(list.getChildAt(0), R.id.item_momentwo_x_num).equals(String.valueOf(collects)));

        host.findViewById(R.id.home_qie).performClick();
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMessageAndColumnIconsNeedALogin() throws Exception {
        tab();
        // Without a login, both the message icon and the column icon start LoginActivity.
        host.findViewById(R.id.bt_rightButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.home_zhuan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signIn("13900000072");
        // After signIn, the same host, without being restarted, opens MessageActivity and
        // SpecialColumnActivity, so the login is read at the time of each tap.
        host.findViewById(R.id.bt_rightButton).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.home_zhuan).performClick();
        assertEquals(SpecialColumnActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
