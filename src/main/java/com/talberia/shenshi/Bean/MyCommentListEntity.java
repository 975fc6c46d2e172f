/*
 * Holds my_comment_list, whose items extend MyMsgEntity.MyMessageListBean and add no members, so a
 * comment row has exactly that bean's fields.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MyCommentListEntity {

    private List<MyCommentListBean> my_comment_list;

    public List<MyCommentListBean> getMy_comment_list() {
        return my_comment_list;
    }

    public void setMy_comment_list(List<MyCommentListBean> my_comment_list) {
        this.my_comment_list = my_comment_list;
    }

    public static class MyCommentListBean extends MyMsgEntity.MyMessageListBean {
    }
}
