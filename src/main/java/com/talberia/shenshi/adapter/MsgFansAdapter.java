/*
 * Hands a MsgFansEntity list to MyfansAdapter through a raw List, so its rows bind as that adapter
 * binds them.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;

import com.talberia.shenshi.Bean.MsgFansEntity;

import java.util.List;

/**
 * The user's new fans, in MyfansAdapter's rows.
 */
public class MsgFansAdapter extends MyfansAdapter {

    @SuppressWarnings("unchecked")
    public MsgFansAdapter(Context context, List<MsgFansEntity.MyNewFansListBean> data) {
        super(context, (List) data);
    }
}
