package com.talberia.shenshi.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoBrowseTest extends AppTestBase {
    private Intent pictures(String location) {
        String img = server.base() + "img/pic";
        return new Intent().putExtra("SHOW_PIC", "[\"" + img + "1.png\",\"" + img + "2.png\",\"" + img + "3.png\"]")
                .putExtra("LOCATION", location).putExtra("name", "album");
    }

    @Test
    public void theBrowserMovesBetweenPicturesAndCountsThem() throws Exception {
        PhotoBrowse browse = start(PhotoBrowse.class, pictures("0").putExtra("is_free", "0"));
        TextView count = browse.findViewById(R.id.photo_location);
        assertEquals("1/3", count.getText().toString());
        ViewPager pager = browse.findViewById(R.id.view_page_photo);
        swipeToNext(pager);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("2/3", count.getText().toString());
    }

    @Test
    public void aLongPressSavesThePicture() throws Exception {
        HomePhotoBrowse browse = start(HomePhotoBrowse.class, pictures("0").putExtra("is_read", "1"));
        ViewPager pager = browse.findViewById(R.id.view_page_photo);
        final ImageView image = pager.getChildAt(0).findViewById(R.id.image);
        // A picture can be pressed once it has loaded.
        waitFor(() -> image.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_bao).performClick();
        waitFor(() -> ShadowToast.showedToast("保存成功"));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertFalse(browse.isFinishing());
    }
}
