package com.talberia.shenshi.fragment;

import android.os.Bundle;

/**
 * The square's 推荐 page, which PiazzaAdapter creates without arguments: MomentTwoFragment's 推荐
 * feed (publish/hot_tricks).
 */
public class TuijianFragment extends MomentTwoFragment {
    public TuijianFragment() {
        Bundle args = new Bundle();
        args.putString("name", "推荐");
        setArguments(args);
    }
}
