/*
 * Exercises the publish screen against the test server, from posts with pictures to posts with
 * videos. The helper file() writes small files into the public DCIM folder. photos() starts the
 * screen with those paths. publish() types the text, taps the right-hand title button and requires
 * the review toast and a finishing screen. The tests then check what the server stored through
 * server.state JSON text, or what another screen lists. Each test signs in with its own phone
 * number before opening the screen.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishActivityTest extends AppTestBase {
    /**
     * Creates the DCIM folder if needed and writes the bytes, replacing any earlier file of the
     * same name; try-with-resources closes the stream even when the write throws.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The publish screen for an appointment post, handed pictures pFIRST.png to pLAST.png. */
    private PublishActivity photos(int first, int last) throws Exception {
        ArrayList<String> pictures = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            // Every picture starts with the same four bytes and ends with its own index, so
            // photos(1, 3) writes p1.png, p2.png and p3.png with three different contents.
            pictures.add(file("p" + i + ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i}).getAbsolutePath());
        }
        // The picture list goes under the "videoPath" extra with type "photo" and news_yuepai "2",
        // the same key the video tests use for a single path.
        return start(PublishActivity.class, new Intent().putExtra("type", "photo")
                .putExtra("news_yuepai", "2").putStringArrayListExtra("videoPath", pictures));
    }

    private static void publish(PublishActivity publish, String text) throws Exception {
        ((EditText) publish.findViewById(R.id.content)).setText(text);
        publish.findViewById(R.id.bt_right_text).performClick();
        // Only a successful post can pass here: the helper waits for the review toast and then
        // asserts that the screen is finishing.
        waitFor(() -> ShadowToast.showedToast("提交成功，请等待后台审核。"));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void threePicturesWithATagMakeAPostThatTheTagListsWithThem() throws Exception {
        signIn("13900000044");
        PublishActivity publish = photos(1, 3);
        final ViewGroup tags = publish.findViewById(R.id.id_flowlayout);
        // The flow layout must hold four tags before the fourth (index 3) is tapped; that is the
        // tag the test later opens with tag_id "4".
        waitFor(() -> tags.getChildCount() == 4);
        tags.getChildAt(3).performClick();
        publish(publish, "三张日系");

        TricksByTagActivity tag = start(TricksByTagActivity.class, new Intent().putExtra("tag_id", "4").putExtra("name", "日系"));
        final RecyclerView rows = tag.findViewById(R.id.tag_list);
        waitFor(() -> rows.getChildCount() == 1);
        RecyclerView grid = rows.getChildAt(0).findViewById(R.id.item_moment_one_rey);
        // The single row on the tag's list has an inner grid of three items, one for each of p1 to
        // p3.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void withEveryPictureDeletedPublishAsksForOne() throws Exception {
        signIn("13900000046");
        PublishActivity publish = photos(4, 4);
        GridView grid = publish.findViewById(R.id.photo_select_gv);
        // With one picture handed in, the grid shows two cells; the delete button in the first
        // cell removes that picture.
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.photo_select_item_delete).performClick();
        ((EditText) publish.findViewById(R.id.content)).setText("图都删了");
        publish.findViewById(R.id.bt_right_text).performClick();
        // The condition is already true when it is checked, so the toast assertion follows right
        // after the wait.
        waitFor(() -> true);
        assertTrue(ShadowToast.showedToast("请选择图片"));
    }

    @Test
    public void aPostRefusedForBlankTextKeepsItsPicturesForTheNextTry() throws Exception {
        signIn("13900000047");
        PublishActivity publish = photos(5, 6);
        ((EditText) publish.findViewById(R.id.content)).setText("  ");
        publish.findViewById(R.id.bt_right_text).performClick();
        // The loading dialog closes once both pictures are up, as the post is sent.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        publish(publish, "两张重来");
        // The stored post must carry the second title and, within the same JSON object (no closing
        // brace between them), a pics array of exactly two "upload/..." paths, the pictures from
        // the first try.
        assertTrue(server.state("posts").matches(".*\"news_title\":\"两张重来\"[^}]*\"pics\":\\[\"upload/[^\"]+\",\"upload/[^\"]+\"\\].*"));
    }

    @Test
    public void aVideoWithNoFrameOpensAndItsFailedUploadIsTold() throws Exception {
        signIn("13900000048");
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        // No frame is registered for this path, unlike in the recorder test, so the screen has no
        // cover to take from the video.
        File video = file("noframe.mp4", "no frame in it".getBytes());
        PublishActivity publish = start(PublishActivity.class, new Intent().putExtra("type", "video")
                .putExtra("news_yuepai", "1").putExtra("videoPath", video.getAbsolutePath()));
        ((EditText) publish.findViewById(R.id.content)).setText("没有封面");
        publish.findViewById(R.id.bt_right_text).performClick();
        waitFor(() -> ShadowToast.showedToast("上传失败，请稍后重试"));
        // After the failure toast the screen stays open, so the user can try again.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aRecordedVideoMakesAVideoPost() throws Exception {
        signIn("13900000045");
        // The device's DCIM folder, where the screen keeps the video's cover.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        File video = file("clip.mp4", "not really a video".getBytes());
        // Registers a 40×30 bitmap at time 1 for this path with Robolectric's retriever shadow, so
        // reading a frame from the fake video returns a cover.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        AliyunVideoRecorder recorder = start(AliyunVideoRecorder.class);
        ListView videos = recorder.findViewById(R.id.recorder_list);
        // Tapping the first row of the recorder's list sets a result whose "crop_path" extra feeds
        // the publish screen below, and whose result_type must be 4001.
        shadowOf(videos).performItemClick(0);
        Intent recorded = shadowOf(recorder).getResultIntent();
        assertEquals(4001, recorded.getIntExtra("result_type", 0));

        PublishActivity publish = start(PublishActivity.class, new Intent().putExtra("type", "video")
                .putExtra("news_yuepai", "1").putExtra("videoPath", recorded.getStringExtra("crop_path")));
        publish(publish, "一段视频");
        // news_type "2" must come directly before the title, and the stored video_url must start
        // with "video/upload/".
        assertTrue(server.state("posts").matches(".*\"news_type\":\"2\",\"news_title\":\"一段视频\".*\"video_url\":\"video/upload/.*"));
    }
}
