/*
 * Holds my_notice_list, where each notice carries a content string and an add_time string; there
 * is no status field.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class MsgNotiFragEntity {

    /**
     * Null when the reply has no my_notice_list key.
     */
    private List<MyNoticeListBean> my_notice_list;

    public List<MyNoticeListBean> getMy_notice_list() {
        return my_notice_list;
    }

    public void setMy_notice_list(List<MyNoticeListBean> my_notice_list) {
        this.my_notice_list = my_notice_list;
    }

    public static class MyNoticeListBean {
        private String content;
        private String add_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * add_time is returned as the raw string received; no date parsing happens here.
         */
        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
