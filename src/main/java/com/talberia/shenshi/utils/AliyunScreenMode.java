package com.talberia.shenshi.utils;

/**
 * 屏幕模式
 */
public enum AliyunScreenMode {
    /**
     * Only two modes exist, so anything that is not Small is Full.
     */
    Small,// 小屏
    Full// 全屏
}
