package com.talberia.shenshi.view.img;

public interface ProgressListener {
    /** progress from 0 to 100. */
    void onProgress(int progress);
}
