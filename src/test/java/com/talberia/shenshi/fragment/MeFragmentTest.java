/*
 * Hosts MeFragment in a bare AppCompatActivity and follows its name label and entries through a
 * session. Logged out, the label shows the login entry text and tapping fans starts LoginActivity.
 * After signIn and comeBack, the label shows a name. Help and set open their screens, and
 * confirming the dialog that SetActivity's logout button shows brings the label back to the login
 * entry.
 */
package com.talberia.shenshi.fragment;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.HelpActivity;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestBase {
    @Test
    public void theTabShowsTheUserAfterLoginAndTheLoginEntryAfterLogout() throws Exception {
        AppCompatActivity host = start(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously, so me_name can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MeFragment.getInstance()).commitNow();
        TextView name = host.findViewById(R.id.me_name);
        assertEquals("登录/注册", name.getText().toString());
        host.findViewById(R.id.me_fans).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signIn("13900000013");
        comeBack(host);
        // The expected name is the login entry's replacement: "用户" followed by the last four
        // digits of 13900000013, that is "用户0013".
        assertEquals("用户0013", name.getText().toString());

        host.findViewById(R.id.me_help).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.me_set).performClick();
        SetActivity set = (SetActivity) next(host);
        set.findViewById(R.id.set_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.go).performClick();
        // The test polls instead of asserting at once; the label is only expected to change some
        // time after the confirm click.
        waitFor(() -> name.getText().toString().equals("登录/注册"));
    }
}
