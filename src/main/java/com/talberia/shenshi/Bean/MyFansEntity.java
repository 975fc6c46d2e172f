/*
 * Holds my_fans_list, where each MyFansListBean is one user with a user_id, nick_name and
 * user_img, all Strings with plain accessors.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MyFansEntity {

    private List<MyFansListBean> my_fans_list;

    public List<MyFansListBean> getMy_fans_list() {
        return my_fans_list;
    }

    public void setMy_fans_list(List<MyFansListBean> my_fans_list) {
        this.my_fans_list = my_fans_list;
    }

    /**
     * MsgFansEntity.MyNewFansListBean extends this class, so adding or renaming a field here
     * changes the mapping of both replies.
     */
    public static class MyFansListBean {
        private String user_id;
        private String nick_name;
        private String user_img;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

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
    }
}
