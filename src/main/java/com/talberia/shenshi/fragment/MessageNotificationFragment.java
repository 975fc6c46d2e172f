/*
 * Lists the service's notices through MessageListFragment, supplying the endpoint, the
 * MegNotiAdapter rows and the reply parsing.
 */
package com.talberia.shenshi.fragment;

import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.Bean.MsgNotiFragEntity;
import com.talberia.shenshi.adapter.MegNotiAdapter;

import java.util.List;

/**
 * 通知: the service's notices.
 */
public class MessageNotificationFragment extends MessageListFragment<MsgNotiFragEntity.MyNoticeListBean> {
    @Override
    protected String path() {
        // The tag becomes "my_notice_list", the part after the last slash.
        return "notice/my_notice_list";
    }

    @Override
    protected RecyclerView.Adapter adapter(List<MsgNotiFragEntity.MyNoticeListBean> data) {
        return new MegNotiAdapter(getActivity(), data);
    }

    @Override
    protected List<MsgNotiFragEntity.MyNoticeListBean> rows(String reply) {
        // Returns the reply's my_notice_list array as the page's rows.
        return gson.fromJson(reply, MsgNotiFragEntity.class).getMy_notice_list();
    }
}
