/*
 * Pairs a status string with num_list, the country entries. Each NumListBean holds a shown name
 * and a calling code, both kept as plain Strings.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class CountryNumList {

    private String status;
    /**
     * Null, not empty, when the key is missing, so a caller iterating it needs a null check first.
     */
    private List<NumListBean> num_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<NumListBean> getNum_list() {
        return num_list;
    }

    public void setNum_list(List<NumListBean> num_list) {
        this.num_list = num_list;
    }

    public static class NumListBean {
        /**
         * The country's name as shown in the picker.
         */
        private String guojia_text;
        /**
         * The country's calling code, without "+".
         */
        private String guojia_num;

        public String getGuojia_text() {
            return guojia_text;
        }

        public void setGuojia_text(String guojia_text) {
            this.guojia_text = guojia_text;
        }

        public String getGuojia_num() {
            return guojia_num;
        }

        public void setGuojia_num(String guojia_num) {
            this.guojia_num = guojia_num;
        }
    }
}
