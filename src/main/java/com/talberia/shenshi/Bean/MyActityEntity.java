/*
 * Holds my_activity_list and no status. Its items inherit every field and accessor from
 * ActivityListEntity.ActivityListBean and add none.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MyActityEntity {

    private List<MyActivityListBean> my_activity_list;

    public List<MyActivityListBean> getMy_activity_list() {
        return my_activity_list;
    }

    public void setMy_activity_list(List<MyActivityListBean> my_activity_list) {
        this.my_activity_list = my_activity_list;
    }

    public static class MyActivityListBean extends ActivityListEntity.ActivityListBean {
    }
}
