/*
 * Collects video file paths from the media store, then walks the public DCIM and Movies folders.
 * It shows each file's name in a list and returns the tapped entry's full path to the caller.
 * initView fills videos once, and the list rows are built from it in the same order, so a row
 * position is also an index into videos.
 */
package com.talberia.shenshi.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the camera recorder (Aliyun's recorder SDK is not to be had): lists the device's
 * video files and hands the chosen one back as the recording, with result_type 4001 and its
 * crop_path.
 */
public class AliyunVideoRecorder extends BaseActivity {
    /**
     * Full paths in the order they were found: media store rows first, then DCIM, then Movies. The
     * click handler depends on this order matching the adapter's name list.
     */
    private final List<String> videos = new ArrayList<>();

    /**
     * param is not read; requestCode comes back in the caller's onActivityResult.
     */
    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class), requestCode);
    }

    /** Starts it from a fragment, so the result comes back to that fragment. */
    public static void startRecordForResult(Fragment fragment, int requestCode, AliyunSnapVideoParam param) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), AliyunVideoRecorder.class), requestCode);
    }

    @Override
    public int getLayout() {
        return R.layout.act_recorder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("选择视频");
        // try-with-resources closes the cursor; a null cursor is allowed and simply yields no
        // rows.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                videos.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no media store: the folders below still count
        }
        // These run after the media store rows. find skips any path already in videos, so a file
        // listed by both sources appears once when the path strings are equal.
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        // The none view shows only when both sources found nothing.
        findViewById(R.id.none).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        ListView recorder_list = findViewById(R.id.recorder_list);
        List<String> names = new ArrayList<>();
        for (String path : videos) {
            names.add(new File(path).getName());
        }
        recorder_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        recorder_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes videos directly because names was built from it in the same
                // order.
                setResult(RESULT_OK, new Intent().putExtra("result_type", 4001).putExtra("crop_path", videos.get(position)));
                finish();
            }
        });
    }

    private void find(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, which ends the loop at once.
        for (int i = 0; files != null && i < files.length; i++) {
            // The name is lowercased so .MP4 or .3GP also match; media store rows get no such
            // extension filter.
            String name = files[i].getName().toLowerCase();
            if (files[i].isDirectory()) {
                find(files[i]);
            } else if ((name.endsWith(".mp4") || name.endsWith(".3gp")) && !videos.contains(files[i].getAbsolutePath())) {
                videos.add(files[i].getAbsolutePath());
            }
        }
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
