package com.talberia.shenshi.fragment;

/**
 * A video category's page (VideoCate2Acapter): the video page.
 */
public class VideoListFragment extends MingVideoFragment {
}
