/*
 * Plays the "url" extra in a VideoView with a MediaController attached, starting as soon as the
 * view is set up. It sends no requests, so Reponse has nothing to handle.
 */
package com.talberia.shenshi.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;

/**
 * The player: plays the "url" extra with the platform's controls.
 */
public class VideoDetailsAcitivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_video_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        VideoView video = findViewById(R.id.video_view);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        video.start();
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
