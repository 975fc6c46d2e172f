/*
 * Drives the square tab of MainActivity against the server. It covers feed paging and likes, the
 * "+" button's visibility and ban check, the photo and video paths from the publish menu into
 * PublishActivity, the column icon's login gate, and a login from another device ending the
 * session. The helpers share the field main, which square() sets. A test must therefore call
 * square() before publishMenu or published, and likes needs a laid-out first row.
 */
package com.talberia.shenshi.fragment;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.AliyunVideoRecorder;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.MainActivity;
import com.talberia.shenshi.activity.PostDetailsActivity;
import com.talberia.shenshi.activity.PublishActivity;
import com.talberia.shenshi.activity.SpecialColumnActivity;
import com.talberia.shenshi.activity.TricksByTagActivity;
import com.talberia.shenshi.utils.Utils;
import com.huantansheng.easyphotos.EasyPhotos;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PiazzaFragmentTest extends AppTestBase {
    /**
     * Set by square() on each call. Read by publishMenu and published to inspect what was started.
     */
    private MainActivity main;

    private View square() throws Exception {
        main = start(MainActivity.class);
        main.findViewById(R.id.bt_video).performClick();
        waitFor(() -> main.findViewById(R.id.pizza_viewpager) != null);
        // The square fragment is looked up by a tag equal to bt_video's id written as text, so
        // this returns the view of the tab just opened.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.bt_video)).getView();
    }

    /** Taps "+" and the publish menu's entry. */
    private Intent publishMenu(View square, int entry) throws Exception {
        square.findViewById(R.id.bt_rightButton).performClick();
        // The publish menu is a popup window, so its entry is found through the application's
        // latest popup rather than the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // Peeking leaves the recorded start in place while returning its intent, which the caller
        // later hands to receiveResult as the request.
        return shadowOf(main).peekNextStartedActivityForResult().intent;
    }

    /** The publish screen that the square opened, with what it was handed. */
    private Intent published() {
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // Every publish started from the square is expected to carry news_yuepai "1".
        assertEquals("1", publish.getStringExtra("news_yuepai"));
        return publish;
    }

    /** The like count on the feed's first row, a video post. */
    private static String likes(RecyclerView feed) {
        // findViewByPosition gives null when row 0 is not laid out, so callers first wait for
        // getChildCount() > 0.
        View row = feed.getLayoutManager().findViewByPosition(0);
        return ((TextView) row.findViewById(R.id.item_moment_two_collect_num)).getText().toString();
    }

    @Test
    public void theFeedPagesAndALikeShowsOnItsRow() throws Exception {
        signIn("13900000101");
        View square = square();
        RecyclerView feed = square.findViewById(R.id.moment_list);
        // The server's first page holds exactly 10 posts.
        waitFor(() -> feed.getAdapter().getItemCount() == 10 && feed.getChildCount() > 0);
        int before = Integer.parseInt(likes(feed));
        feed.getChildAt(0).findViewById(R.id.item_moment_two_collect_lin).performClick();
        // A like must raise the row's count by one, e.g. "7" before gives "8" after, not merely
        // change it.
        waitFor(() -> likes(feed).equals(String.valueOf(before + 1)));
        assertTrue(ShadowToast.showedToast("点赞成功"));

        scrollToEnd(feed);
        // Scrolling to the end and then dragging the refresh layout up by 200 triggers the next
        // page, so the count grows past 10.
        drag(square.findViewById(R.id.moment_swipeLayout), -200);
        waitFor(() -> feed.getAdapter().getItemCount() > 10);

        // A comment made on a post reloads the feed from its first page, once.
        PostDetailsActivity detail = start(PostDetailsActivity.class, new Intent().putExtra("news_id", "2"));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.post_details_des).length() > 0);
        ((EditText) detail.findViewById(R.id.post_details_edits)).setText("广场上看到的");
        detail.findViewById(R.id.post_details_send).performClick();
        // The count falls from more than 10 back to exactly 10: the feed was reloaded from its
        // first page rather than appended to.
        waitFor(() -> feed.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aLikeOnAPostOpenedFromATagLeavesTheSquaresRowsAlone() throws Exception {
        signIn("13900000105");
        RecyclerView feed = square().findViewById(R.id.moment_list);
        waitFor(() -> feed.getAdapter().getItemCount() == 10 && feed.getChildCount() > 0);
        String before = likes(feed);
        TricksByTagActivity tag = start(TricksByTagActivity.class, new Intent().putExtra("tag_id", "3").putExtra("name", "风光"));
        RecyclerView rows = tag.findViewById(R.id.tag_list);
        // The server holds one post under tag 3.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        PostDetailsActivity detail = (PostDetailsActivity) next(tag);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> text(page, R.id.post_details_des).length() > 0);
        String count = text(page, R.id.post_details_coll_num);
        detail.findViewById(R.id.post_details_coll).performClick();
        waitFor(() -> !text(page, R.id.post_details_coll_num).equals(count));
        // Advances the main looper a second so any delayed update has run before the row is
        // checked as unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, likes(feed));
    }

    @Test
    public void plusShowsOnceTheStatusAllowsItAndABannedUserIsRefused() throws Exception {
        View square = square();
        View plus = square.findViewById(R.id.bt_rightButton);
        // Leaving and reopening the tab is what the test relies on to have the square check the
        // status again, both logged out and after signIn.
        main.findViewById(R.id.bt_home).performClick();
        main.findViewById(R.id.bt_video).performClick();
        waitFor(() -> plus.getVisibility() == View.GONE);

        signIn("13800000004");
        main.findViewById(R.id.bt_home).performClick();
        main.findViewById(R.id.bt_video).performClick();
        waitFor(() -> plus.getVisibility() == View.VISIBLE);
        plus.performClick();
        // 13800000004 is an account the server reports as banned. "+" still shows for it, but a
        // tap only gives the ban toast.
        assertTrue(ShadowToast.showedToast("您当前因违规被封禁"));
    }

    @Test
    public void picturesPickedFromPlusOpenThePublishScreenWithThem() throws Exception {
        signIn("13900000102");
        Intent picker = publishMenu(square(), R.id.pop_photo);
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.png", "/sdcard/DCIM/b.png"));
        // The system copies the pictures' list as the screen starts; the square empties its own after.
        final ArrayList<String> handed = new ArrayList<>();
        Instrumentation.ActivityMonitor starts = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                handed.addAll(intent.getStringArrayListExtra("videoPath"));
                // Returning null lets the start go ahead normally; the monitor only records the
                // list.
                return null;
            }
        };
        ShadowInstrumentation.getInstrumentation().addMonitor(starts);
        try {
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(EasyPhotos.RESULT_PATHS, pictures));
        } finally {
            // Removed in finally, so the monitor sees only this start even if receiveResult
            // throws.
            ShadowInstrumentation.getInstrumentation().removeMonitor(starts);
        }
        assertEquals("photo", published().getStringExtra("type"));
        // Compares against the copy taken at start time, since the square's own list is emptied
        // after.
        assertEquals(pictures, handed);
    }

    @Test
    public void aVideoRecordedFromPlusOpensThePublishScreenWithIt() throws Exception {
        signIn("13900000103");
        Intent recorderAsked = publishMenu(square(), R.id.pop_video);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File video = new File(dir, "square.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes need not be a real video: the frame registered below is what metadata
            // retrieval returns for this path.
            out.write("not really a video".getBytes());
        }
        // Registers a 40 by 30 bitmap as the frame at time 1 for the file's absolute path.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        AliyunVideoRecorder recorder = (AliyunVideoRecorder) next(main);
        shadowOf((ListView) recorder.findViewById(R.id.recorder_list)).performItemClick(0);
        // The recorder's own result intent, produced by picking row 0, is fed back to main as the
        // answer to the recorder request.
        shadowOf(main).receiveResult(recorderAsked, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        Intent publish = published();
        assertEquals("video", publish.getStringExtra("type"));
        assertEquals(video.getAbsolutePath(), publish.getStringExtra("videoPath"));
    }

    @Test
    public void theColumnIconNeedsALoginAndALoginElsewhereEndsTheSession() throws Exception {
        square().findViewById(R.id.home_zhuan).performClick();
        // Logged out, the column icon only leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String phone = "13900000104";
        signIn(phone);
        square().findViewById(R.id.home_zhuan).performClick();
        assertEquals(SpecialColumnActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        call("send/send_code", "phone_number", phone);
        // Logging the same phone in with a different imei makes the server treat the app's session
        // as replaced.
        call("send/login", "phone_number", phone, "code", server.smsCode(phone), "imei", "another-device");
        AppCompatActivity host = start(AppCompatActivity.class);
        // A fresh PiazzaFragment in a bare host is what shows the "logged in on another device"
        // dialog here, and it leaves isLogin stored as "false".
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PiazzaFragment.getInstance()).commitNow();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        assertEquals("false", Utils.getMsg(host, "isLogin"));
    }
}
