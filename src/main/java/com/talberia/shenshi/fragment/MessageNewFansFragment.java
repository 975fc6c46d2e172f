/*
 * Lists the user's new followers through MessageListFragment, supplying the endpoint, the
 * MsgFansAdapter rows and the reply parsing.
 */
package com.talberia.shenshi.fragment;

import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.Bean.MsgFansEntity;
import com.talberia.shenshi.adapter.MsgFansAdapter;

import java.util.List;

/**
 * 新粉丝: the user's new followers.
 */
public class MessageNewFansFragment extends MessageListFragment<MsgFansEntity.MyNewFansListBean> {
    @Override
    protected String path() {
        // Gives the tag "my_new_fans_list", which is the action this page's replies carry.
        return "notice/my_new_fans_list";
    }

    @Override
    protected RecyclerView.Adapter adapter(List<MsgFansEntity.MyNewFansListBean> data) {
        return new MsgFansAdapter(getActivity(), data);
    }

    @Override
    protected List<MsgFansEntity.MyNewFansListBean> rows(String reply) {
        // Returns the reply's my_new_fans_list array.
        return gson.fromJson(reply, MsgFansEntity.class).getMy_new_fans_list();
    }
}
