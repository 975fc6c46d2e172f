/*
 * Holds a list of message entries, each with a sender's nick_name, user_img, content and add_time,
 * all as strings. The outer getter and setter pass the same List reference along, so a caller that
 * changes the returned list changes this object's state.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MyMsgEntity {

    private List<MyMessageListBean> my_message_list;

    public List<MyMessageListBean> getMy_message_list() {
        return my_message_list;
    }

    public void setMy_message_list(List<MyMessageListBean> my_message_list) {
        this.my_message_list = my_message_list;
    }

    /**
     * Every field stays null until its setter runs, and add_time is kept as unparsed text.
     */
    public static class MyMessageListBean {
        private String nick_name;
        private String user_img;
        private String content;
        private String add_time;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
