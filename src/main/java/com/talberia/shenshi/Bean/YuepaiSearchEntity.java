/*
 * A plain holder for one search result page: a status, a type and a page value kept as text, and a
 * list of short item entries. Each entry carries only an id, a name, a cover image and two fields
 * named jingpin and jingpin_img. It has no logic; like the detail holder, its snake_case field
 * names line up with keys of the same spelling for a reflection-based mapper.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class YuepaiSearchEntity {

    private String status;
    private String type;
    /**
     * Page is text, so code that steps to the next page must parse it and handle a null or
     * non-numeric value.
     */
    private String page;
    /**
     * Null until set; an empty result may arrive as null or as an empty list, so callers should
     * check for both.
     */
    private List<SearchYuepaiListBean> search_yuepai_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<SearchYuepaiListBean> getSearch_yuepai_list() {
        return search_yuepai_list;
    }

    public void setSearch_yuepai_list(List<SearchYuepaiListBean> search_yuepai_list) {
        this.search_yuepai_list = search_yuepai_list;
    }

    /**
     * Static, so entries are created without an outer instance; every field is text and may be
     * null.
     */
    public static class SearchYuepaiListBean {
        private String yuepai_id;
        private String yuepai_name;
        private String jingpin;
        private String img_cover;
        private String jingpin_img;

        public String getJingpin_img() {
            return jingpin_img;
        }

        public void setJingpin_img(String jingpin_img) {
            this.jingpin_img = jingpin_img;
        }

        public String getJingpin() {
            return jingpin;
        }

        public void setJingpin(String jingpin) {
            this.jingpin = jingpin;
        }

        public String getYuepai_id() {
            return yuepai_id;
        }

        public void setYuepai_id(String yuepai_id) {
            this.yuepai_id = yuepai_id;
        }

        public String getYuepai_name() {
            return yuepai_name;
        }

        public void setYuepai_name(String yuepai_name) {
            this.yuepai_name = yuepai_name;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public void setImg_cover(String img_cover) {
            this.img_cover = img_cover;
        }
    }
}
