/*
 * Tests two screens that need a login. FreeGoldActivity takes an invite code through a dialog, and
 * PromoteOurActivity saves its promotional picture into the DCIM folder. Each test signs in with
 * its own phone number first, so the two accounts do not share state.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import android.os.Environment;

import static org.junit.Assert.assertTrue;

public class FreeGoldActivityTest extends AppTestBase {
    @Test
    public void anInviteCodeBindsOnceAndAnUnknownOneIsRefused() throws Exception {
        signIn("13900000012");
        FreeGoldActivity gold = start(FreeGoldActivity.class);
        final TextView box = gold.findViewById(R.id.gratis_goad_shuru);
        // Waits for the user's own code, the text starting "我的邀请码：YQ", as a sign that the screen's
        // data has arrived before any code is entered.
        waitFor(() -> ((TextView) gold.findViewById(R.id.text1)).getText().toString().startsWith("我的邀请码：YQ"));
        enterCode(box, "NOPE");
        // An unknown code is refused with the toast "邀请码不存在", and the box keeps accepting input.
        waitFor(() -> ShadowToast.showedToast("邀请码不存在"));
        enterCode(box, "YQ1");
        // A code of the YQ form is accepted: the box itself then reads "已绑定", and the toast "输入成功"
        // has been shown.
        waitFor(() -> box.getText().toString().equals("已绑定"));
        assertTrue(ShadowToast.showedToast("输入成功"));
    }

    @Test
    public void thePromoImageIsSaved() throws Exception {
        signIn("13900000015");
        PromoteOurActivity promote = start(PromoteOurActivity.class);
        final File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // The folder is made first so that listFiles returns an array. The test then expects
        // exactly one file to appear in it.
        dcim.mkdirs();
        promote.findViewById(R.id.wei_transmit).performClick();
        waitFor(() -> dcim.listFiles().length == 1);
        assertTrue(dcim.listFiles()[0].getName().endsWith(".jpg"));
        assertTrue(dcim.listFiles()[0].length() > 0);
    }

    private static void enterCode(TextView box, String code) {
        box.performClick();
        // Tapping the box opens the code dialog. The latest dialog shown is taken to be that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.gratis_gold_edit)).setText(code);
        dialog.findViewById(R.id.go).performClick();
    }
}
