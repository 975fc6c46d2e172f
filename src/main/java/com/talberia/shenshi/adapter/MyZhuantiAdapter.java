/*
 * Shows the user's collected entries using the row layout and binding inherited from
 * MyOrderAdapter.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;

import com.talberia.shenshi.Bean.MyZhuantiEntity;

import java.util.List;

/**
 * The user's collected extras, in MyOrderAdapter's cells.
 */
public class MyZhuantiAdapter extends MyOrderAdapter {
    /**
     * The caller's list goes to the parent untouched.
     */
    public MyZhuantiAdapter(Context context, List<MyZhuantiEntity.UserZhuantiListBean> data) {
        super(context, data);
    }
}
