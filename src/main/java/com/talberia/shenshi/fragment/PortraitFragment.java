package com.talberia.shenshi.fragment;

/**
 * A video category's page (VideoCateAdapter): the video page.
 */
public class PortraitFragment extends MingVideoFragment {
}
