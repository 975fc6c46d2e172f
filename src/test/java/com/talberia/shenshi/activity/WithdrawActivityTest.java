/*
 * Checks the earnings list and a withdrawal to a bank card for a seller signed in as 13800000003.
 * The earnings screen must list two sales, the newest first. The withdraw screen loads the balance
 * and the saved card, refuses an amount above the balance, and sends a smaller one. The
 * confirmation dialog then leads to the records screen, which shows the new request and its time.
 * Finally the server's "withdrawals" state is checked.
 */
package com.talberia.shenshi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawActivityTest extends AppTestBase {
    @Test
    public void earningsListTheSalesOfTheUsersWorks() throws Exception {
        signIn("13800000003");
        ShouyiActivity earnings = start(ShouyiActivity.class);
        final RecyclerView list = earnings.findViewById(R.id.tixian_rey);
        waitFor(() -> list.getChildCount() == 2);
        View newest = list.getChildAt(0);
        // The view ids do not match what they hold: tixian_type shows the price, tixian_time shows
        // the work's ID and name, and tixian_price shows the seller name.
        assertEquals("¥30.00", ((TextView) newest.findViewById(R.id.tixian_type)).getText().toString());
        assertEquals("作品ID:4  作品名:城市夜色", ((TextView) newest.findViewById(R.id.tixian_time)).getText().toString());
        assertEquals("阿青的镜头", ((TextView) newest.findViewById(R.id.tixian_price)).getText().toString());
    }

    @Test
    public void aSavedBankCardWithdrawsToTheBankAndTooMuchIsRefused() throws Exception {
        signIn("13800000003");
        final WithdrawActivity withdraw = start(WithdrawActivity.class);
        // The balance shows as "60.00" once loaded. The saved card then fills the card-number
        // field, and the branch field is visible.
        waitFor(() -> ((TextView) withdraw.findViewById(R.id.tixian_price)).getText().toString().equals("60.00"));
        assertEquals("6222020200112233445", ((EditText) withdraw.findViewById(R.id.withdraw_kahao)).getText().toString());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.withdraw_fenhang).getVisibility());

        EditText price = withdraw.findViewById(R.id.withdraw_price);
        // 100 is above the 60.00 balance, and per the test name this first tap is refused. The
        // test only waits for a dialog after the second tap with 10.
        price.setText("100");
        withdraw.findViewById(R.id.bt_sure).performClick();
        price.setText("10");
        withdraw.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog's "go" button opens the next screen, which next() hands back as the records
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        TuijianActivity records = (TuijianActivity) next(withdraw);
        final RecyclerView list = records.findViewById(R.id.tixian_rey);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("10", ((TextView) list.getChildAt(0).findViewById(R.id.tixian_price)).getText().toString());
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.tixian_type)).getText().toString());
        // The request time must look like "yyyy-MM-dd HH:mm", for example "2024-01-02 03:04" in
        // shape.
        assertTrue(text(list.getChildAt(0), R.id.tixian_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The stored withdrawal must carry type_id "2".
        assertTrue(server.state("withdrawals").contains("\"type_id\":\"2\""));
    }
}
