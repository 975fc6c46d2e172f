/*
 * Hosts YuepaiFragment in a bare AppCompatActivity and checks its banner, category tabs,
 * per-category grids and paging, the banner's login gate, the search button, and ending the
 * session after a login elsewhere. tab() sets the shared host field, so it must run before
 * banner() or any view lookup. grid searches the fragment's child pages by their "city" argument.
 */
package com.talberia.shenshi.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.YueDetailsActivity;
import com.talberia.shenshi.activity.YuepaiSearchActivity;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class YuepaiFragmentTest extends AppTestBase {
    /**
     * Set by tab(). banner() and the tests read views from it.
     */
    private AppCompatActivity host;

    private YuepaiFragment tab() {
        host = start(AppCompatActivity.class);
        YuepaiFragment yuepai = YuepaiFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, yuepai).commitNow();
        return yuepai;
    }

    /** The banner's pager, once both marked appointments are in it. */
    private ViewPager banner() throws Exception {
        // The banner's first child is its ViewPager; waiting for two pages and a laid-out child
        // makes getChildAt(0) usable.
        ViewPager pages = (ViewPager) ((ViewGroup) host.findViewById(R.id.home_heat_banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0);
        return pages;
    }

    /** The grid of the category with this id. */
    private static RecyclerView grid(YuepaiFragment yuepai, String cate) {
        for (Fragment page : yuepai.getChildFragmentManager().getFragments()) {
            // Pages without a view yet are skipped, so this returns null until the category's page
            // is created; callers wait on a non-null result.
            if (cate.equals(page.getArguments().getString("city")) && page.getView() != null) {
                return page.getView().findViewById(R.id.moment_list);
            }
        }
        return null;
    }

    @Test
    public void theTabShowsTheBannerEachCategoryAndItsGridAndLoadsTheNextPage() throws Exception {
        YuepaiFragment yuepai = tab();
        banner();
        TabLayout tabs = host.findViewById(R.id.id_stickynavlayout_indicator);
        waitFor(() -> tabs.getTabCount() == 3);
        // Tab 1's custom view carries the category name, here "北京".
        assertEquals("北京", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.cate_tab_img1)).getText().toString());
        waitFor(() -> grid(yuepai, "1") != null && grid(yuepai, "1").getAdapter() != null
                && grid(yuepai, "1").getAdapter().getItemCount() == 10);

        SmartRefreshLayout layout = host.findViewById(R.id.moment_swipeLayout);
        scrollToEnd(layout.getChildAt(0));
        drag(layout, -200);
        // 13 is the 10 rows of the first page plus 3 more on the next page of category "1".
        waitFor(() -> grid(yuepai, "1").getAdapter().getItemCount() == 13);
    }

    @Test
    public void aBannerTapNeedsALoginAndOpensItsAppointmentAndSearchOpensTheSearch() throws Exception {
        tab();
        banner().getChildAt(0).performClick();
        // Logged out, a banner tap only leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signIn("13900000111");
        // banner() waits again for the pager before the second tap.
        banner().getChildAt(0).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(YueDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first banner entry is the appointment with news_id "1".
        assertEquals("1", details.getStringExtra("news_id"));
        host.findViewById(R.id.bt_rightButton).performClick();
        assertEquals(YuepaiSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginElsewhereEndsTheSessionWhenTheTabOpens() throws Exception {
        String phone = "13900000112";
        signIn(phone);
        call("send/send_code", "phone_number", phone);
        // This second login, from another imei, happens before the tab exists, so the session ends
        // as soon as the tab opens.
        call("send/login", "phone_number", phone, "code", server.smsCode(phone), "imei", "another-device");
        tab();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        assertEquals("false", Utils.getMsg(host, "isLogin"));
    }
}
