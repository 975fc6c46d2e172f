package com.talberia.shenshi.adapter;

import android.content.Context;

import com.talberia.shenshi.Bean.MyCommentListEntity;

import java.util.List;

/**
 * Comments on the user's work, in MsgMsgFragAdpter's rows.
 */
public class MsgComFragAdpter extends MsgMsgFragAdpter {
    public MsgComFragAdpter(Context context, List<MyCommentListEntity.MyCommentListBean> data) {
        super(context, data);
    }
}
