/*
 * Tests the album screen's download buttons and its adapter's EventBus cleanup. open() starts
 * PhotoAlbumActivity with the goods id and is_free 1, and returns its home_list once at least one
 * row is attached. Goods 2 downloads into a DCIM folder named after the album on external storage,
 * while the download for goods 1 creates no folder. A download that finishes while its row is
 * off-screen must still show the done state when that row is bound again.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PhotoAlbumActivityTest extends AppTestBase {
    private RecyclerView open(String goodsId) throws Exception {
        PhotoAlbumActivity album = start(PhotoAlbumActivity.class, new Intent().putExtra("goods_id", goodsId).putExtra("is_free", "1"));
        final RecyclerView list = album.findViewById(R.id.home_list);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void aFreeAlbumDownloadsToFilesAndAPaidOneIsRefused() throws Exception {
        signIn("13900000022");
        // Goods 1 is clicked first; its refusal is checked only at the end, by the absence of its
        // folder.
        RecyclerView paid = open("1");
        paid.getChildAt(0).findViewById(R.id.down).performClick();
        RecyclerView free = open("2");
        // Goods 2 lists seven items.
        assertEquals(7, free.getAdapter().getItemCount());
        free.getChildAt(0).findViewById(R.id.down).performClick();
        final File file = new File(Environment.getExternalStorageDirectory(), "DCIM/胡同午后/胡同午后1.jpg");
        // The first row's file is named after the album with 1 appended, inside a folder of the
        // same name.
        waitFor(() -> file.length() > 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/海边的夏天").exists());
    }

    @Test
    public void aDownloadThatEndsOffScreenShowsDoneWhenScrolledBack() throws Exception {
        signIn("13900000024");
        final RecyclerView list = open("2");
        list.getChildAt(0).findViewById(R.id.down).performClick();
        // Scrolled away before the download ends.
        list.scrollToPosition(6);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) == null);
        // The finished download is handed to the gallery.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())));
        list.scrollToPosition(0);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        // The rebound row's button shows the done label, so the finished state survived rebinding.
        assertEquals("打开", text(list.getLayoutManager().findViewByPosition(0), R.id.down));
    }

    @Test
    public void aClosedAlbumScreensListLeavesTheEventBus() throws Exception {
        ActivityController<PhotoAlbumActivity> album = Robolectric.buildActivity(PhotoAlbumActivity.class,
                new Intent().putExtra("goods_id", "2").putExtra("is_free", "1")).setup();
        final RecyclerView list = album.get().findViewById(R.id.home_list);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        album.pause().stop().destroy();
        // The adapter, not the activity, is what must be unregistered once the screen is
        // destroyed.
        assertFalse(EventBus.getDefault().isRegistered(adapter));
    }
}
