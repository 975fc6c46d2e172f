/*
 * Wraps my_new_fans_list, whose items add nothing to MyFansEntity.MyFansListBean. Each item
 * therefore carries that class's user_id, nick_name and user_img.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MsgFansEntity {

    private List<MyNewFansListBean> my_new_fans_list;

    public List<MyNewFansListBean> getMy_new_fans_list() {
        return my_new_fans_list;
    }

    public void setMy_new_fans_list(List<MyNewFansListBean> my_new_fans_list) {
        this.my_new_fans_list = my_new_fans_list;
    }

    public static class MyNewFansListBean extends MyFansEntity.MyFansListBean {
    }
}
