/*
 * Lists replies to the user's comments by plugging the endpoint, the adapter and the reply parsing
 * into MessageListFragment.
 */
package com.talberia.shenshi.fragment;

import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.Bean.MyMsgEntity;
import com.talberia.shenshi.adapter.MsgMsgFragAdpter;

import java.util.List;

/**
 * 留言: replies to the user's comments.
 */
public class MessageInformFragment extends MessageListFragment<MyMsgEntity.MyMessageListBean> {
    @Override
    protected String path() {
        // Its tag, and so the EventMsg action it listens for, is "my_message_list".
        return "notice/my_message_list";
    }

    @Override
    protected RecyclerView.Adapter adapter(List<MyMsgEntity.MyMessageListBean> data) {
        return new MsgMsgFragAdpter(getActivity(), data);
    }

    @Override
    protected List<MyMsgEntity.MyMessageListBean> rows(String reply) {
        // Takes the my_message_list array of the parsed reply.
        return gson.fromJson(reply, MyMsgEntity.class).getMy_message_list();
    }
}
