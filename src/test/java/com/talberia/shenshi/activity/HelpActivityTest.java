/*
 * Checks the help list, and what a screen does after the account logs in on another device. The
 * first test needs no login. The second signs in, then logs in again by posting straight to the
 * server's form endpoints, as a second device would.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpActivityTest extends AppTestBase {
    @Test
    public void theHelpListShowsTheSeededEntriesAndATapOpensOne() throws Exception {
        HelpActivity help = start(HelpActivity.class);
        final RecyclerView list = help.findViewById(R.id.help_recy);
        // Three rows mean the seeded entries have arrived. The row at index 1 is the second entry.
        waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        assertEquals("写真为什么只能看几张？", ((TextView) row.findViewById(R.id.help_title)).getText().toString());
        View desc = row.findViewById(R.id.help_desc);
        assertEquals(View.GONE, desc.getVisibility());
        // Each click on the row toggles its description between hidden and shown.
        row.findViewById(R.id.item_help).performClick();
        assertEquals(View.VISIBLE, desc.getVisibility());
        row.findViewById(R.id.item_help).performClick();
        assertEquals(View.GONE, desc.getVisibility());
    }

    @Test
    public void aLoginFromAnotherDeviceBlocksTheScreenUntilLoggingInAgain() throws Exception {
        String phone = "13800000001";
        signIn(phone);
        // A screen opened before, further down, had its own answer and leaves this one alone.
        HelpActivity below = start(HelpActivity.class);
        RecyclerView list = below.findViewById(R.id.help_recy);
        waitFor(() -> list.getChildCount() == 3);
        // Lets the lower screen's replies arrive before the account is taken over.
        settle();
        call("send/send_code", "phone_number", phone);
        // A code is requested for the same phone and then used with a different imei, so the
        // server now counts this device's login as replaced.
        call("send/login", "phone_number", phone, "code", server.smsCode(phone), "imei", "another-device");

        HelpActivity help = start(HelpActivity.class);
        // The new screen's request meets the replaced login, and the app answers with a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        settle();
        // Settling first means that a late second dialog would also be counted here.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        // The stored isLogin flag already reads "false" while the dialog is still up.
        assertEquals("false", Utils.getMsg(help, "isLogin"));
        // Confirming the dialog closes this screen and starts the login screen.
        dialog.findViewById(R.id.go).performClick();
        assertTrue(help.isFinishing());
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
