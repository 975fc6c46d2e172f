/*
 * Holds a status and a list of log rows, each with a num, an add_time and a tl_status of its own,
 * all strings.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class TixianEntity {

    private String status;
    private List<TixianLogList> tixian_log_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TixianLogList> getTixian_log_list() {
        return tixian_log_list;
    }

    public void setTixian_log_list(List<TixianLogList> tixian_log_list) {
        this.tixian_log_list = tixian_log_list;
    }

    /**
     * tl_status belongs to each row and is separate from the outer status, so one reply can carry
     * rows whose states differ from the overall result.
     */
    public static class TixianLogList {
        /**
         * num stays text, so parse it before any sum.
         */
        private String num;
        private String add_time;
        private String tl_status;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getTl_status() {
            return tl_status;
        }

        public void setTl_status(String tl_status) {
            this.tl_status = tl_status;
        }
    }
}
