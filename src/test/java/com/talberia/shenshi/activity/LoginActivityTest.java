/*
 * Drives the login screen through its code check and its country picker, and reads the session
 * back from stored messages with Utils.getMsg. The first test passes null as the code, so no code
 * of its own is typed, and expects the screen to finish with six session keys filled. The second
 * passes a wrong code and expects the error toast, a screen that stays open and empty keys. The
 * third opens the country picker and picks a row.
 */
package com.talberia.shenshi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginActivityTest extends AppTestBase {
    @Test
    public void loggingInWithTheSentCodeStoresTheSession() throws Exception {
        LoginActivity login = login("13800000002", null);
        // Success shows up as the activity finishing, so the keys are read only after that.
        waitFor(login::isFinishing);
        assertEquals("true", Utils.getMsg(login, "isLogin"));
        assertEquals("2", Utils.getMsg(login, "user_id"));
        assertEquals("13800000002", Utils.getMsg(login, "phone"));
        assertEquals("阿青的镜头", Utils.getMsg(login, "nick_name"));
        assertEquals("avatar2.png", Utils.getMsg(login, "user_img"));
        assertEquals("0", Utils.getMsg(login, "xiezhen_vip"));
    }

    @Test
    public void aWrongCodeIsRefusedAndStoresNothing() throws Exception {
        LoginActivity login = login("13800000003", "12345");
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(login.isFinishing());
        // getMsg gives an empty string, not null, for a key that was never stored, so both keys
        // read as empty.
        assertEquals("", Utils.getMsg(login, "isLogin"));
        assertEquals("", Utils.getMsg(login, "user_id"));
    }

    @Test
    public void theCountryPickerListsTheServersCountries() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        final RecyclerView list = login.findViewById(R.id.login_guojia_list);
        TextView guojia = login.findViewById(R.id.login_guojia);
        guojia.performClick();
        // Five rows mean the country list has arrived; index 3 is then the fourth row.
        waitFor(() -> list.getChildCount() == 5);
        list.getChildAt(3).findViewById(R.id.text).performClick();
        // The picker writes the chosen row's name and dialing code into the field.
        assertEquals("日本 +81", guojia.getText().toString());
        // Picking a country also hides the list again.
        assertEquals(View.GONE, list.getVisibility());
    }
}
