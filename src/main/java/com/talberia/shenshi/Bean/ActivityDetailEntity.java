/*
 * Holds a status string and one nested ActivityDetailBean, with plain getters and setters and no
 * logic. When Gson fills it, as AppApplication does for its replies, each field name must equal
 * its JSON key exactly, so renaming a field silently leaves it unset.
 */
package com.talberia.shenshi.Bean;

public class ActivityDetailEntity {

    private String status;
    /**
     * Null when the reply has no activity_detail object, so callers need a null check before
     * reading its getters.
     */
    private ActivityDetailBean activity_detail;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ActivityDetailBean getActivity_detail() {
        return activity_detail;
    }

    public void setActivity_detail(ActivityDetailBean activity_detail) {
        this.activity_detail = activity_detail;
    }

    public static class ActivityDetailBean {
        private String price;
        private String activity_name;
        private String activity_desc;
        /**
         * The only int field here; a missing key leaves it at 0, which cannot be told apart from a
         * sent 0.
         */
        private int is_pay;
        private String baidu_url;
        private String baidu_secret;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_desc() {
            return activity_desc;
        }

        public void setActivity_desc(String activity_desc) {
            this.activity_desc = activity_desc;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getBaidu_url() {
            return baidu_url;
        }

        public void setBaidu_url(String baidu_url) {
            this.baidu_url = baidu_url;
        }

        public String getBaidu_secret() {
            return baidu_secret;
        }

        public void setBaidu_secret(String baidu_secret) {
            this.baidu_secret = baidu_secret;
        }
    }
}
