/*
 * Holds a status string and help_list. Each HelpListBean pairs a title with its content and
 * carries icon_type and type as strings. type is the only field the client changes after parsing.
 */
package com.talberia.shenshi.Bean;

import java.util.List;

public class HelpListEntity {

    private String status;
    /**
     * Null, not empty, when the key is missing from the reply.
     */
    private List<HelpListBean> help_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<HelpListBean> getHelp_list() {
        return help_list;
    }

    public void setHelp_list(List<HelpListBean> help_list) {
        this.help_list = help_list;
    }

    public static class HelpListBean {
        private String help_title;
        private String help_content;
        private String icon_type;
        /**
         * "0" closed, "1" open; HelpAdapter writes it back on each tap.
         */
        private String type;

        public String getHelp_title() {
            return help_title;
        }

        public void setHelp_title(String help_title) {
            this.help_title = help_title;
        }

        public String getHelp_content() {
            return help_content;
        }

        public void setHelp_content(String help_content) {
            this.help_content = help_content;
        }

        public String getIcon_type() {
            return icon_type;
        }

        public void setIcon_type(String icon_type) {
            this.icon_type = icon_type;
        }

        public String getType() {
            return type;
        }

        /**
         * Changes this entry inside the list itself, so the next bind of the same row reads the
         * new value.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
