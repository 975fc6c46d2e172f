package com.talberia.shenshi.fragment;

/**
 * The home tab's 视频 page (HomeCateAdapter): the video page.
 */
public class VideoFragment extends MingVideoFragment {
}
