/*
 * Only the nested ActivityListBean carries data; the outer class has no fields and serves as a
 * namespace for it.
 */
package com.talberia.shenshi.Bean;

/**
 * The row of an activity list, as ActivityAdapter shows it; MyActityEntity's rows are these.
 */
public class ActivityListEntity {
    /**
     * Every field is a String, including activity_id and add_time, so ids and times are kept
     * exactly as received, with no numeric or date parsing, and stay null when their keys are
     * absent.
     */
    public static class ActivityListBean {
        private String activity_id;
        private String activity_name;
        private String activity_title;
        private String activity_img;
        private String add_time;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
