/*
 * Covers the purchases list and the collected albums list, both shown in my_collent_list with a
 * remove button on each row. The purchase test marks goods 3 as paid for the signed-in user before
 * opening the screen, so exactly that one row appears. Removing that row empties the adapter and
 * shows a toast. The albums test expects two seeded rows in a fixed order. After the first is
 * removed, the former second row must be at index 0.
 */
package com.talberia.shenshi.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrdertActivityTest extends AppTestBase {
    @Test
    public void purchasesListWhatWasBoughtAndRemovingOneDropsIt() throws Exception {
        signIn("13900000011");
        // The user id is read from stored messages, so signIn must come first.
        server.payGoods(Utils.getMsg(RuntimeEnvironment.getApplication(), "user_id"), "3");
        MyOrdertActivity orders = start(MyOrdertActivity.class);
        final RecyclerView list = orders.findViewById(R.id.my_collent_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("雪山清晨", ((TextView) list.getChildAt(0).findViewById(R.id.item_collent_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_collent_remove).performClick();
        // An item count of 0 means the removal went through and the list was updated.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(ShadowToast.showedToast("取消成功"));
    }

    @Test
    public void extrasListTheCollectedAlbumsAndRemovingOneDropsIt() throws Exception {
        signIn("13800000001");
        MyZhuantiActivity extras = start(MyZhuantiActivity.class);
        final RecyclerView list = extras.findViewById(R.id.my_collent_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("城市夜色", ((TextView) list.getChildAt(0).findViewById(R.id.item_collent_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_collent_remove).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("雪山清晨", ((TextView) list.getChildAt(0).findViewById(R.id.item_collent_name)).getText().toString());
    }
}
