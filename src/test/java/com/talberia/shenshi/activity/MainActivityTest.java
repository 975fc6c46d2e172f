/*
 * Exercises the main screen as the launcher opens it: the home tab's content, each bottom tab's
 * page, the update dialog driven by stored config, leaving EventBus on destroy, and the
 * double-back exit. launch() asserts that the package's launch intent targets MainActivity and
 * then starts it with that intent. If the launcher entry moves, every test that uses launch()
 * fails at that assert. list() finds a tab's page fragment by a tag equal to the tab button's view
 * id written in decimal. It returns that page's moment_list, or null while the fragment or its
 * view is not built yet.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /** The app as the launcher opens it. */
    private MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return start(MainActivity.class, launch);
    }

    private static RecyclerView list(MainActivity main, int tab) {
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        // Both nulls are normal while a tab is still being built, so callers keep polling until a
        // non-null list appears.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.moment_list);
    }

    @Test
    public void theAppStartsOnTheHomeTabAndEachTabOpensItsPageWithTheSeededContent() throws Exception {
        // The account is signed in before launch so that the me tab can show its nickname at the
        // end.
        signIn("13800000002");
        MainActivity main = launch();
        // The album pages come once the home tab's categories have.
        waitFor(() -> {
            RecyclerView albums = main.findViewById(R.id.photo_list1);
            return albums != null && albums.getAdapter() != null && albums.getAdapter().getItemCount() == 10;
        });
        // Startup must not have opened any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Each tab is clicked and its page is awaited before the next click, so the pages are
        // built in this order.
        main.findViewById(R.id.bt_video).performClick();
        waitFor(() -> list(main, R.id.bt_video) != null && list(main, R.id.bt_video).getAdapter().getItemCount() == 10);
        main.findViewById(R.id.bt_activity).performClick();
        waitFor(() -> list(main, R.id.bt_activity) != null && list(main, R.id.bt_activity).getAdapter() != null
                && list(main, R.id.bt_activity).getAdapter().getItemCount() == 10);
        main.findViewById(R.id.bt_my).performClick();
        // The me tab shows the signed-in account's nickname.
        waitFor(() -> ((TextView) main.findViewById(R.id.me_name)).getText().toString().equals("阿青的镜头"));
    }

    @Test
    public void aHigherConfigVersionShowsTheUpdateDialogWhoseButtonOpensTheDownload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The config must have stored a download URL before version_id is raised to 2. Otherwise
        // the update dialog would have no link to open.
        waitFor(() -> !Utils.getMsg(app, "down_url").isEmpty());
        Utils.saveMsg(app, "version_id", "2");
        MainActivity main = launch();
        // The dialog must already be showing when launch returns.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.go).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The button starts an intent whose data is exactly the stored download URL.
        assertEquals(Utils.getMsg(app, "down_url"), open.getDataString());
    }

    @Test
    public void aClosedMainScreenLeavesTheEventBus() {
        // setup() runs the lifecycle up to resumed. Tearing it down must unregister the activity
        // from the default bus, or the bus would keep delivering events to a destroyed screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main.get()));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = launch();
        // The first back press only shows the toast and keeps the screen open. A second press
        // right after it finishes the screen, with no time passing between the two presses.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
