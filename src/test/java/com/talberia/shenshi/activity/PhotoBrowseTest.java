/*
 * Tests the picture browsers: counting pages, and saving by long press into the public Pictures
 * directory when the save succeeds, when the target cannot be written and when storage is full.
 * pictures() builds the extras both browsers read. SHOW_PIC holds a JSON array of three image URLs
 * on the test server, LOCATION holds the starting index as a string, and name is set as well.
 * longPressAndSave() waits for the first page's image to load and sends a down event. It then
 * advances the main looper one second and sends the up event, which makes a long press, and
 * finally clicks the save item of the dialog that opens.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoBrowseTest extends AppTestBase {
    private Intent pictures(String location) {
        String img = server.base() + "img/pic";
        // The JSON array is written by hand, so the URLs must need no escaping.
        return new Intent().putExtra("SHOW_PIC", "[\"" + img + "1.png\",\"" + img + "2.png\",\"" + img + "3.png\"]")
                .putExtra("LOCATION", location).putExtra("name", "album");
    }

    @Test
    public void theBrowserMovesBetweenPicturesAndCountsThem() throws Exception {
        PhotoBrowse browse = start(PhotoBrowse.class, pictures("0").putExtra("is_free", "0"));
        TextView count = browse.findViewById(R.id.photo_location);
        // The counter is 1-based: index 0 of 3 pictures shows 1/3, and index 1 shows 2/3.
        assertEquals("1/3", count.getText().toString());
        ViewPager pager = browse.findViewById(R.id.view_page_photo);
        swipeToNext(pager);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("2/3", count.getText().toString());
    }

    /** Presses the pager's first picture long, once it has loaded, and picks save in the dialog. */
    private static void longPressAndSave(ViewPager pager) throws Exception {
        final ImageView image = pager.getChildAt(0).findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling the looper for a second while the finger is still down lets the long-press
        // timeout fire before the up event arrives 1000 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_bao).performClick();
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSo() throws Exception {
        // A file stands where the pictures go, so none can be written there.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test");
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        PhotoBrowse browse = start(PhotoBrowse.class, pictures("0").putExtra("is_free", "0"));
        longPressAndSave(browse.findViewById(R.id.view_page_photo));
        waitFor(() -> ShadowToast.showedToast("保存失败"));
        assertFalse(ShadowToast.showedToast("保存成功"));
    }

    @Test
    public void aSaveOntoAFullStorageSaysSoAndScansNothing() throws Exception {
        // Each name a save can take leads to /dev/full, which opens but takes no byte, as a full storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test");
        // mkdirs must create the directory, so it starts empty.
        assertTrue(dir.mkdirs());
        // The links cover the names JPEG_down0.jpg through JPEG_down9999.jpg.
        for (int i = 0; i < 10000; i++) {
            Files.createSymbolicLink(new File(dir, "JPEG_down" + i + ".jpg").toPath(), Paths.get("/dev/full"));
        }
        PhotoBrowse browse = start(PhotoBrowse.class, pictures("0").putExtra("is_free", "0"));
        longPressAndSave(browse.findViewById(R.id.view_page_photo));
        // Any toast ends the wait, and the latest one must be the failure message.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // No scan broadcast may be sent for a file that was never written.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()));
        }
    }

    @Test
    public void aLongPressSavesThePicture() throws Exception {
        // HomePhotoBrowse is opened with is_read set to 1.
        HomePhotoBrowse browse = start(HomePhotoBrowse.class, pictures("0").putExtra("is_read", "1"));
        longPressAndSave(browse.findViewById(R.id.view_page_photo));
        waitFor(() -> ShadowToast.showedToast("保存成功"));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one non-empty file lands in Pictures, and the browser stays open after saving.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertFalse(browse.isFinishing());
    }
}
