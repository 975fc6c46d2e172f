/*
 * Holds only cate_list, with each CateListBean pairing a cate_id and a cate_name as Strings. There
 * is no status field, so success cannot be checked on this object.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class HomeCateEntity {

    /**
     * Null when the reply has no cate_list key.
     */
    private List<CateListBean> cate_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

    public static class CateListBean {
        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
