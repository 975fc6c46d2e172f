/*
 * Passes the user's activity list to ActivityAdapter through a raw List, adding only a way to
 * empty it.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;

import com.talberia.shenshi.Bean.MyActityEntity;

import java.util.List;

/**
 * The user's activities, in ActivityAdapter's rows.
 */
public class MyActivityAdapter extends ActivityAdapter {

    @SuppressWarnings("unchecked")
    public MyActivityAdapter(Context context, List<MyActityEntity.MyActivityListBean> data) {
        super(context, (List) data);
    }

    /**
     * Empties the list getData() returns and redraws the rows.
     */
    public void cleareData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
