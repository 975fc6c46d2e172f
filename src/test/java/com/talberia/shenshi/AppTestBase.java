package com.talberia.shenshi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.server.StandInRunner;
import com.talberia.shenshi.server.StandInServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens run against the server stand-in; replies come on other threads, so tests wait for them. */
@RunWith(StandInRunner.class)
public abstract class AppTestBase {
    protected static final StandInServer server = StandInRunner.SERVER;
    private final List<ActivityController<?>> started = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        started.add(controller);
        return controller.get();
    }

    /** The user leaves the screen for another and comes back to it. */
    protected void comeBack(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** A finger's tap on the row at this position. */
    protected static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Scrolls the view to its end until it stays there (pages still loading can make it longer). */
    protected static void scrollToEnd(View view) throws Exception {
        waitFor(() -> {
            view.scrollBy(0, 100000);
            return !view.canScrollVertically(1);
        });
    }

    /** A finger's drag over the view: down, a move by dy, up (up the screen loads more, down refreshes). */
    protected static void drag(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A finger's swipe from a pager's page to the next. */
    protected static void swipeToNext(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
    }

    /** Screens left open would still take EventBus replies in later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs the main looper until the condition holds, for up to 30 s: longer than the app's 10 s
     * network timeout, so a request that hangs on a loaded machine ends in its own failure.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        assertTrue("timed out", condition.call());
    }

    /** Lets replies already on their way arrive (half a second), then runs what they posted. */
    protected static void settle() throws Exception {
        Thread.sleep(500);
        waitFor(() -> true);
    }

    /** What another user (another device) does: a form posted straight to the server stand-in. */
    protected static String call(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(server.base() + path).post(form.build()).build()).execute()) {
            return reply.body().string();
        }
    }

    /** Logs in on the login screen with the code the SMS stand-in sent; returns the closed screen. */
    protected LoginActivity login(final String phone, String code) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        String before = server.smsCode(phone);
        login.findViewById(R.id.login_get_code).performClick();
        waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(before));
        ((EditText) login.findViewById(R.id.login_code)).setText(code == null ? server.smsCode(phone) : code);
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }

    /** Logs in with the code sent and waits until the login screen closes. */
    protected void signIn(String phone) throws Exception {
        waitFor(login(phone, null)::isFinishing);
    }
}
