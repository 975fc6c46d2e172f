/*
 * Has the same shape as MyOrderEntity: a status and a list of goods rows.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MyZhuantiEntity {

    private String status;
    private List<UserZhuantiListBean> user_zhuanti_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UserZhuantiListBean> getUser_zhuanti_list() {
        return user_zhuanti_list;
    }

    public void setUser_zhuanti_list(List<UserZhuantiListBean> user_zhuanti_list) {
        this.user_zhuanti_list = user_zhuanti_list;
    }

    /**
     * Adds nothing, so each row has exactly the goods_id, goods_name and thumb_img of
     * MyOrderEntity.UserOrderListBean.
     */
    public static class UserZhuantiListBean extends MyOrderEntity.UserOrderListBean {
    }
}
