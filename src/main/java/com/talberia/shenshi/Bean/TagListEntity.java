/*
 * Holds a list of tag rows, each a tag_id with its tag_name, both strings.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class TagListEntity {

    /**
     * Null until setTag_list runs; the getter returns that same list, so callers that add or
     * remove tags change this object.
     */
    private List<TagListBean> tag_list;

    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }

    public static class TagListBean {
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
